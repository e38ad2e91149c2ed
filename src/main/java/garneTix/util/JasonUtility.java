/*
 * Converts objects to indented JSON text and back with json-lib, leaving out any property that
 * ClassToSQLDB.isJSonInclude rejects. Each instance builds one filtered JsonConfig, which both
 * serializing methods share. Parsing uses a fresh config without that filter.
 */
package garneTix.util;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.util.PropertyFilter;

import util.ClassToSQLDB;

public class JasonUtility
{
   
    JsonConfig jconfig;
 
    public JasonUtility()
    {
        this.jconfig=new JsonConfig();
        this.jconfig.setJsonPropertyFilter(new PropertyFilter() 
        {
            @Override
            public boolean apply(Object source, String name, Object value) 
            {
                // In json-lib a true result drops the property. So a property is left out whenever
                // isJSonInclude returns false.
                return !ClassToSQLDB.isJSonInclude(source, name); 
            }
        });
    }

    public String getJSONOjectTOStringFiltering(Object o)
    {
        // toString(2) indents each nested level by two spaces.
        return  JSONObject.fromObject(o,this.jconfig).toString(2);
    }
    
    public String getJSONArrayTOStringFiltering(Object o)
    {
        // Same as the object version, but it builds a JSON array from the input.
        return  JSONArray.fromObject(o,this.jconfig).toString(2);
    }

    public Object getObjectFromJasonStringFiltering(String text, Class classroot)
    {
       Object obj = null;
       JSONObject json = JSONObject.fromObject(text);
       // Unlike the serializers, this config has no property filter, so every JSON property is
       // mapped onto classroot.
       JsonConfig cfg = new JsonConfig();
       cfg.setRootClass(classroot);
       if (json != null)
       {
            obj = JSONObject.toBean(json, cfg);
       }
       return obj;
    }
  
    /**
     * Returns a new instance, with its own filter config, on each call.
     */
    public static JasonUtility getNewInstance()
    {
        return new JasonUtility();
    }
}
