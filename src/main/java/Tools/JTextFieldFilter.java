package Tools;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A document that rejects an entire insert if any character is outside acceptedChars, or if the
 * text would exceed maxLenght. maxValue is stored but never checked.
 */
public class JTextFieldFilter extends PlainDocument{

    public static final String ALPHA =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    public static final String NUMERIC =
        "-+0123456789.";
    public static final String SPECIAL =
        "-_()[] ";
    public static final String ALPHA_NUMERIC =
        ALPHA+NUMERIC;
    public static final String ALPHA_NUMERIC_SPECIAL =
        ALPHA+NUMERIC+SPECIAL;
    
    protected String acceptedChars = null;
    protected int maxLenght=0;
    protected int maxValue=0;
    /**
     * Creates a filter with the specified String of rules.
     * @param acceptedchars The String containing the accepted characters to filter by. 
     * @param maxlenght The maximum number of characters in the document.
     * @param maxvalue The maximum value.
     * @see PlainDocument
     */
    public JTextFieldFilter( String acceptedchars , int maxlenght, int maxvalue) { 
        
        this.acceptedChars = acceptedchars;
        this.maxLenght=maxlenght;
        this.maxValue=maxvalue;
    }	

    /**
     * Filters the input specified by the user.
     * @param offset the starting location to insert the String into the 
     * - specified document.
     * @param str The String insert into the document.
     * @param attr the attributes to associate with the inserted content
     */
    @Override
    public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {

        if (str == null) {
            return;
        }
        
        // ALPHA and ALPHA_NUMERIC match by string equality; for them, lower-case input is
        // upper-cased before the check, so it is accepted.
        if (acceptedChars.equals(ALPHA) ||  acceptedChars.equals(ALPHA_NUMERIC)){
            str = str.toUpperCase();
        }

        for (int i = 0; i < str.length(); i++) {
            if (acceptedChars.indexOf(String.valueOf(str.charAt(i))) == -1) {
                return;
            }
        }

        // Offsets at or beyond maxLenght are refused even when the total length would fit.
        if (offset > maxLenght-1 || getLength() + str.length() > maxLenght)
            return;
        
        if(acceptedChars.equals(NUMERIC))
        {

        }


        super.insertString(offset, str, attr);
    }



}
