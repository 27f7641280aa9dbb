/*
 * Builds a text frame by appending formatted pieces to the shared Frame string. Initialize empties
 * it, and Concat, IntegerToASCII and DoubleToASCII append text. NMEAChecksum appends "*" and two
 * hex digits computed over the text already there, so it must come after every other piece.
 * GetASCIIFrame returns the result.
 */
package Tools;

public class ASCII_EncodeTool {

    //*****************************************************************************
   //			Options
   //*****************************************************************************
   // Sign options
	public enum SIGNS { 
	    SIGN_NO, 
	    SIGN_MINUS,
	    SIGN_MINUS_PLUS
	}
   
   //*****************************************************************************
   //			Functions
   //*****************************************************************************
   // Common access functions
   public void Initialize()
   {
       Lenght = 0;
       Frame = "";
   }

   public void Concat(String _frame)
   {
       Frame += _frame;
   }

   // ASCII functions
   public void IntegerToASCII(int _val, int _PInt, SIGNS _SignType)
   {
       String s = "";
       String t = "";
       int val = _val;
       int PInt = _PInt;
       int I1 = 0;
       int Tmp = 0;

       switch (_SignType) {
           case SIGN_MINUS:
               if (val < 0) {
                   s += "-";
               }
               break;
           case SIGN_MINUS_PLUS:
               s += val < 0 ? "-" : "+";
               break;
       }

       if (val < 0) {
           val = -val;
       }

       // When _PInt is 0, the digit count comes from the value itself: 345 divides to 34, then 3,
       // which gives 3 digits.
       if (PInt == 0) {
           I1 = val;
           PInt = 1;
           while (I1 >= 10) {
               PInt++;
               I1 /= 10;
           }
       }

       // Digits
       for (I1 = PInt - 1; I1 >= 0; I1--)
       {
           Tmp = val % 10;
           val /= 10;
           t = Integer.toString(Tmp) + t;
       }

       Frame += s + t;
   }
  
  public void FloatToASCII(double _val,int _PInt,int _PDec,SIGNS _SignType)
  {
	  DoubleToASCII(_val, _PInt, _PDec, _SignType);
  }


  public void DoubleToASCII(double _val,int _PInt,int _PDec,SIGNS _SignType)
  {
      double val = _val;
      switch (_SignType) {
          case SIGN_MINUS:
              if (val < 0.)Frame += "-";break;
          case SIGN_MINUS_PLUS:
              Frame += (val < 0. ? "-" : "+");
      }

      int Nb = 0;
      double Multi = 1.0;
      // Ent is taken before the sign is removed, so it truncates toward zero (-2.7 gives -2). The
      // sign is written only by the switch above, so with SIGN_NO a negative value loses its "-".
      int Signe = (val < 0.) ? -1 : 1;
      int Ent =(int) val;
      if (Signe < 0) {
          val = -val;
      }
      val -= (int) val;

      for (Nb = 0; Nb < _PDec; Nb++) {
          Multi *= 10;
      }
      val *= Multi;
      // Adds half a unit so the int cast rounds; with _PDec 2 and 0.996, val becomes 100.1 and
      // reaches Multi, so the integer part is carried by one.
      val += 0.5;
      if (val >= Multi) {
          Ent += (Signe < 0) ? -1 : 1;
      }
      // With 3.14159, _PInt 0 and _PDec 2, Ent is 3 and val is 14.659, which gives "3.14". After a
      // carry, val is 100, but only the low _PDec digits are written, giving "00".
      IntegerToASCII(Ent, _PInt, SIGNS.SIGN_NO);
      if (_PDec != 0) {
          Frame += ".";
          IntegerToASCII((int) val, _PDec, SIGNS.SIGN_NO);
      }
  }


  public void NMEAChecksum()
  {
       int CHK = 0;
       String str="";
       // Starts at index 1, so the first character of the sentence is left out of the XOR. Masking
       // keeps each term within 0..255, so CHK never exceeds 255.
       for (int i = 1; i < Frame.length(); i++) {
        CHK = CHK ^ (Frame.charAt(i) & 0xff);
       }
       
       // Values up to 15 get a leading "0", so the checksum is always two uppercase hex digits;
       // for example, 10 becomes "*0A".
       if (CHK <= 15) {
           str = "*0";
       } else {
           str = "*";
       }

       str += Integer.toHexString(CHK).toUpperCase();
       Frame += str;
  }


  // Get functions
  public String GetASCIIFrame()
  {
  	return(Frame);
  }

  // Encoder frame length
 static final public int ENCODER_FRAME_LENGTH = 1048; 

 //*****************************************************************************
   //			Variables
   //*****************************************************************************
   String Frame="";
   int Lenght = 0;

   
}
