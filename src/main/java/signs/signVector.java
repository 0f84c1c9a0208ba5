/*
 * Holds one static, shared Vector of sign objects that any code can read or replace through static
 * accessors.
 */
package signs;

import java.util.Vector;

public class signVector {
    public static Vector<sign> signVect=new Vector<>();

    public static Vector<sign> getSignVect() {
        return signVect;
    }

    public static void setSignVect(Vector<sign> signVect) {
        signVector.signVect = signVect;
    }
    
    public void signVector(){}
}
