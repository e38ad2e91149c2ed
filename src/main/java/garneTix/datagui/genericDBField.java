/*
 * Base panel for an editable field. It holds a label text, a key and value string pair, and
 * reflection handles (a Field plus setter and getter Methods) along with the object they apply to.
 * setOggettoEMetodi sets that object and both methods in one call. initComponents builds a
 * transparent panel whose transparent centre panel, returned by getjPanelCentro, fills it.
 */
package garneTix.datagui;

import java.awt.BorderLayout;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;

public class genericDBField extends JPanel
{
    protected String etichetta = "";
    protected String key = "";
    protected String value = "";
    protected Field campo = null;
    protected Method metodo_set = null;
    protected Method metodo_get = null;
    protected Object object_da_modificare=null;
    /**
     * Starts null and initComponents never creates it, so setLabelEtichetta must be called before
     * setEtichetta.
     */
    protected JLabel labelEtichetta=null;
    /**
     * An int that this class only stores and returns; it starts at 0.
     */
    protected int tipocampo=0;

    public JPanel getjPanelCentro() {
        return jPanelCentro;
    }


    public int getTipocampo() {
        return tipocampo;
    }

    public void setTipocampo(int tipocampo) {
        this.tipocampo = tipocampo;
    }

    public JLabel getLabelEtichetta() {
        return labelEtichetta;
    }

    public void setLabelEtichetta(JLabel labelEtichetta) {
        this.labelEtichetta = labelEtichetta;
    }



    public Object getObject_da_modificare() {
        return object_da_modificare;
    }

    public void setObject_da_modificare(Object object_da_modificare) {
        this.object_da_modificare = object_da_modificare;
    }


    public void setCampo(Field campo) {
        this.campo = campo;
    }

    public Method getMetodo_get() {
        return metodo_get;
    }

    public void setMetodo_get(Method metodo_get) {
        this.metodo_get = metodo_get;
    }

    public Method getMetodo_set() {
        return metodo_set;
    }

    public void setMetodo_set(Method metodo_set) {
        this.metodo_set = metodo_set;
    }

    /**
     * Replaces all three values together, so the methods always refer to the object passed with
     * them.
     */
    public void setOggettoEMetodi(Object obj, Method set,Method get){
        this.object_da_modificare=obj;
        this.metodo_set=set;
        this.metodo_get=get;
    }

    public genericDBField()
    {
        initComponents();
    }

    public void setEtichetta(String etichetta)
    {
        // The text goes into both the field and the label, keeping the two in step.
        this.etichetta = etichetta;
        labelEtichetta.setText(etichetta);
    }

    public String getKey()
    {

        return key;
    }

    public void setKey(String key)
    {

        this.key = key;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }


    private void initComponents() {

        jPanelCentro = new JPanel();

        // Not opaque, so the parent's background shows through this panel and its centre panel.
        setOpaque(false);
        setLayout(new BorderLayout());

        jPanelCentro.setOpaque(false);

        // Uses GroupLayout from the org.jdesktop.layout library, not javax.swing. The centre panel
        // prefers 489 by 83, can shrink to 0 and grows without limit.
        GroupLayout jPanelCentroLayout = new GroupLayout(jPanelCentro);
        jPanelCentro.setLayout(jPanelCentroLayout);
        jPanelCentroLayout.setHorizontalGroup(
            jPanelCentroLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 489, Short.MAX_VALUE)
        );
        jPanelCentroLayout.setVerticalGroup(
            jPanelCentroLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 83, Short.MAX_VALUE)
        );

        // In the BorderLayout's CENTER the panel takes all of this panel's space.
        add(jPanelCentro, BorderLayout.CENTER);

    }


    private JPanel jPanelCentro;
}
