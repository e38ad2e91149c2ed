/*
 * Wraps one object for drag-and-drop under a single JVM-local object-reference flavor, handing
 * back the stored reference itself.
 */
package garneTix;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

public class MyTransfer implements Transferable {

	    public static final DataFlavor FLAVOR;

	    static {
	        // The DataFlavor constructor declares a checked exception, wrapped unchecked so FLAVOR
	        // can stay final.
	        try {
	            FLAVOR = new DataFlavor("application/x-java-jvm-local-objectref");
	        } catch (ClassNotFoundException e) {
	            throw new RuntimeException(e);
	        }
	    }

	    private Object data;

	    public MyTransfer(Object data) {
	        this.data = data;
	    }

	    public Object getTransferData(DataFlavor flavor)
	            throws UnsupportedFlavorException {
	        // Compared by identity, so only this FLAVOR instance is accepted.
	        if (flavor == FLAVOR) {
	            return data;
	        } else {
	            throw new UnsupportedFlavorException(flavor);
	        }
	    }

	    public boolean isDataFlavorSupported(DataFlavor flavor) {
	        return (flavor == FLAVOR);
	    }

	    public DataFlavor[] getTransferDataFlavors() {
	        return new DataFlavor[] { FLAVOR };
	    }
	
}
