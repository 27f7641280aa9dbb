/*
 * Packs values into a fixed 1048-byte buffer, with Lenght as the write cursor that every encoder
 * advances. Initialize picks the byte order and rewinds the cursor without clearing old bytes.
 * Each *_to_*UINT8 method splits its value with intToByteArray or longToByteArray, which are
 * most-significant first. It then copies the bytes it needs forward or reversed, according to
 * Endian. The checksum methods read bytes already written and append their result, so they must
 * follow the data they cover. Writing past 1048 bytes raises ArrayIndexOutOfBoundsException.
 */
package Tools;

public class Binary_EncodeTool {

	
    //*****************************************************************************
    //			Options
    //*****************************************************************************

    public static final int LITTLE_ENDIAN = 0;
   
    public static final int BIG_ENDIAN = 1;    
        
    //Default frame length
    public static final int ENCODER_FRAME_LENGTH = 1048;    
	
    //*****************************************************************************
    //			Functions
    //*****************************************************************************
    // Common access functions
    public void Initialize(int _Endian){
        Endian = _Endian;
        Lenght = 0;
    }


  // Checksum functions
  public void Add2BytesChecksum(){
        // Sums every written byte as unsigned, from index 0 up to the cursor. Short_to_2UINT8
        // keeps only the low 16 bits, so a sum of 0x12345 is written as 0x2345 in the chosen byte
        // order.
        int CHK = 0 ;
        for(int i = 0 ; i < Lenght ; i++){
            CHK += Frame[i] & 0xff;
        }
      
        Short_to_2UINT8(CHK);
    }


  public void Add4BytesChecksum(){
        int CHK = 0 ;
        for(int i = 0 ; i < Lenght ; i++){
            CHK += Frame[i] & 0xff;
        }
        DWord_to_4UINT8(CHK);
    }

  public void Add1ByteChecksum(){
        int CHK = 0 ;
        for(int i = 0 ; i < Lenght; i++){
            CHK += Frame[i] & 0xff;
        }
        Byte_to_1UINT8(CHK);
    }

  /**
   * XORs the bytes from iFirstByteNumber up to, but not including, iLastByteNumber. It then writes
   * a zero byte before the result, whatever Endian is.
   */
  public void Add8bitsXORChecksum_On2Bytes(int iFirstByteNumber, int iLastByteNumber){
        byte CHK = 0 ;
        for(int i = iFirstByteNumber; i < iLastByteNumber; i++){
            CHK ^= Frame[i];
        }
 
        Byte_to_1UINT8(0);// Byte de poids fort
        Byte_to_1UINT8(CHK);
    }


  public void Add8bitsXORChecksum_On1Bytes(int iFirstByteNumber, int iLastByteNumber){
        byte CHK = 0 ;
        for(int i = iFirstByteNumber; i < iLastByteNumber; i++){
            CHK ^= Frame[i];
        }
 
        Byte_to_1UINT8(CHK);
    }


  /**
   * The 16-bit char sum wraps, but only its low 8 bits are used, and these equal the low 8 bits of
   * the unsigned byte sum. Each nibble becomes an uppercase hex digit (+55 maps 10 to 'A', +48
   * maps 0 to '0'), so a low byte of 0xA3 is written as 'A' then '3'.
   */
  public void Add2ChecksumChar(int iFirstByteNumber, int iLastByteNumber){
        char cChk = 0;
        char cChk1 = 0;
        char cChk2 = 0;
        for(int i = iFirstByteNumber; i < iLastByteNumber; i++){
            cChk += Frame[i];
        }
        
        cChk1 = (char) ((cChk>>4)&0xf);
        if(cChk1 >= 10)cChk1 += 55;
        else	cChk1 += 48;

        cChk2 = (char) (cChk&0xf);
        if(cChk2 >= 10)cChk2 += 55;
        else	cChk2 += 48;
        
        Byte_to_1UINT8(cChk1);
        Byte_to_1UINT8(cChk2);
    }


    // Frame functions
  public byte[] GetBinaryFrame(){
        return Frame;
    }

  public int GetBinaryFrameLenght(){
        return Lenght;
    }

  public void AddPadding(int padding, int nb){     
       for(int i=0;i<nb;i++){
           Byte_to_1UINT8(padding);
       }
  }


    // Encode functions
  public void Byte_to_1UINT8(double d_val){
        Byte_to_1UINT8((int) d_val);
    }

  public void Byte_to_1UINT8(int b_val){
        Frame[Lenght++] = (byte)(b_val & 0xFF);
        
    }
    
  public void Word_to_2UINT8(int i_val){
        Short_to_2UINT8(i_val);
    }

  public void Short_to_2UINT8(double d_val){
        Short_to_2UINT8((int) d_val);
    }

   
    /**
     * Bytes 2 and 3 of the big-endian array hold the low 16 bits, and higher bits are dropped. For
     * example, 0x1234 is written as 12 34 for BIG_ENDIAN and as 34 12 otherwise.
     */
    public void Short_to_2UINT8(int i_val){
        byte[] array = intToByteArray(i_val);
        int i;
        
        if(Endian == BIG_ENDIAN){
            for (i = 0; i < 2; i++) {
                    Frame[Lenght++] = array[2 + i];
            }
        }
        else{
            for (i = 0; i < 2; i++) {
                    Frame[Lenght++] = array[2 + (1 - i)];
            }     
        }

    }


  public void DWord_to_4UINT8(long l_val){
        Long_to_4UINT8(l_val);
    }

  public void Long_to_4UINT8(double d_val){
        Long_to_4UINT8((long) d_val);
    }

    /**
     * Bytes 4 to 7 of the eight-byte array are the low 32 bits, written the same way as in
     * Short_to_2UINT8.
     */
    public void Long_to_4UINT8(long l_val){
        byte[] array = longToByteArray(l_val);
       int i;

        if(Endian == BIG_ENDIAN){
            for (i = 0; i < 4; i++) {
                    Frame[Lenght++] = array[4 + i];
            }
        }
        else{
            for (i = 0; i < 4; i++) {
                    Frame[Lenght++] = array[4 + (3 - i)];
            }     
        }

    }


  /**
   * Bytes 5 to 7 hold the low 24 bits, so 0x123456 is written as 12 34 56 or as 56 34 12.
   */
  public void Long_to_3UINT8(long l_val){
        byte[] array = longToByteArray(l_val);
        int i;

        if(Endian == BIG_ENDIAN){
            for (i = 0; i < 3; i++) {
                    Frame[Lenght++] = array[5 + i];
            }
        }
        else{
            for (i = 0; i < 3; i++) {
                    Frame[Lenght++] = array[5 + (2 - i)];
            }     
        }

    }


  public void Float_to_4UINT8(double d_val){
        Float_to_4UINT8((float) d_val);
    }


  public void Float_to_4UINT8(float f_val){
        int raw_int = Float.floatToRawIntBits(f_val);
        byte[] array = intToByteArray(raw_int);
        int i;

        if(Endian == BIG_ENDIAN){
            for (i = 0; i < 4; i++) {
                    Frame[Lenght++] = array[i];
            }
        }
        else{
            for (i = 0; i < 4; i++) {
                    Frame[Lenght++] = array[3 - i];
            }     
        }

    }


  public void Float_to_3UINT8(double d_val){
        Float_to_3UINT8((float) d_val);
    }

  /**
   * Takes the first three bytes of the IEEE 754 bits (sign, exponent and high mantissa) and drops
   * the lowest mantissa byte. For example, 1.0f (0x3F800000) is written as 3F 80 00 big-endian and
   * as 00 80 3F otherwise.
   */
  public void Float_to_3UINT8(float f_val){ 
        int raw_int = Float.floatToRawIntBits(f_val);
        byte[] array = intToByteArray(raw_int);
        int i;

        if(Endian == BIG_ENDIAN){
            for (i = 0; i < 3; i++) {
                    Frame[Lenght++] = array[i];
            }
        }
        else{
            for (i = 0; i < 3; i++) {
                    Frame[Lenght++] = array[2 - i];
            }     
        }

    }

  public void Double_to_8UINT8(double d_val){

      long raw_long = Double.doubleToRawLongBits(d_val) ;
         byte[] array = longToByteArray(raw_long);
         int i;
          if(Endian == BIG_ENDIAN){
            for (i = 0; i < 8; i++) {
                    Frame[Lenght++] = array[i];
            }     
        }
        else{ 
            for (i = 0; i < 8; i++) {
                    Frame[Lenght++] = array[7 - i];
            }
        }   
 
    } 

    
    /**
     * Index 0 receives the most significant byte, because its shift is the largest (24 here, 56
     * for longs). For example, 0x12345678 gives 12 34 56 78.
     */
    public static byte[] intToByteArray (final int param) {
	    final byte[] result = new byte[4];
            int i;
	    for (i = 0; i < 4; i++) {
	        final int offset = (result.length - 1 - i) * 8;
	        result[i] = (byte) ((param >>> offset) & 0xFF);

	    }
	    return result;
	}

    public static byte[] longToByteArray (final long param) {
	    final byte[] result = new byte[8];
            int i;
	    for (i = 0; i < 8; i++) {
	        final int offset = (result.length - 1 - i) * 8;
	        result[i] = (byte) ((param >>> offset) & 0xFF);         
	    }
	    return result;
	}
    
     //*****************************************************************************
    //			Variables
    //*****************************************************************************
    int Endian = BIG_ENDIAN;
    byte[] Frame = new byte[ENCODER_FRAME_LENGTH];
    int Lenght = 0;


}
