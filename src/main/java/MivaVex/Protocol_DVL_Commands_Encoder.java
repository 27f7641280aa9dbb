/*
 * Sends raw DVL start or stop command bytes over a binary output: the constructor names five fixed
 * byte sequences, and EncodeFrameFe writes the first one enabled for the OutputId. The bytes are
 * ASCII: 0x40 is '@', 0x0D is carriage return, 0x43 is 'C' and 0x53 is 'S'. EncodeFrame1Hz sends
 * nothing.
 */
package MivaVex;

import NorviTor.SimulatorInfo;

/*
 * Encoder Protocol DVL Start/Stop Commands, contains different commands to send :
 *  @\r@\rCS\r - Command to start a DVL
 * \r@\rCS\r - Command to start a DVL
 * CS\r - Command to start a DVL
 * @\r@\r - Command to stop a DVL
 * @ - Command to stop a DVL
 * 
 */
public class Protocol_DVL_Commands_Encoder extends ProtocolEncoder
{
    
    public Protocol_DVL_Commands_Encoder(String ProtoName, SimulatorInfo _Info)
    {
        super(ProtoName);
        /* Create Internal frame list */
        super.Init(ProtoName,
                BINARY,
                _Info);
        /* Here are initialized the frames names */
        EncoderFramesNames[0] = "DVL Start @\\r@\\rCS\\r";
        // The doubled backslashes make each displayed name show the two characters backslash and r
        // rather than a real carriage return.
        EncoderFramesNames[1] = "DVL Start \\r@\\rCS\\r";
        EncoderFramesNames[2] = "DVL Start CS\\r";
        EncoderFramesNames[3] = "DVL Stop @\\r@\\r";
        EncoderFramesNames[4] = "DVL Stop @";
    }

    /**
     * The else-if chain sends at most one command per call, and the lowest enabled index wins; for
     * example, with frames 1 and 3 both enabled, only the bytes of "\r@\rCS\r" are produced.
     */
    @Override
    public void EncodeFrameFe(int OutputId)
    {

        /*
         * Frame @\r@\rCS\r
         */
        if( GetEncoderFrameEnable(0,OutputId))
        {
            // Each branch re-initializes the buffer so its bytes are not appended to an earlier
            // command; the byte order setting has no visible effect here because only single bytes
            // are written.
            BINTool.Initialize(LITTLE_ENDIAN);
            BINTool.Byte_to_1UINT8(0x40);
            BINTool.Byte_to_1UINT8(0x0D);
            BINTool.Byte_to_1UINT8(0x40);
            BINTool.Byte_to_1UINT8(0x0D);
            BINTool.Byte_to_1UINT8(0x43);
            BINTool.Byte_to_1UINT8(0x53);
            BINTool.Byte_to_1UINT8(0x0D);
            EncodeFrameSetReady(BINTool.GetBinaryFrame(),BINTool.GetBinaryFrameLenght()); 
        }
        else if( GetEncoderFrameEnable(1,OutputId))
        {
            BINTool.Initialize(LITTLE_ENDIAN);
            BINTool.Byte_to_1UINT8(0x0D);
            BINTool.Byte_to_1UINT8(0x40);
            BINTool.Byte_to_1UINT8(0x0D);
            BINTool.Byte_to_1UINT8(0x43);
            BINTool.Byte_to_1UINT8(0x53);
            BINTool.Byte_to_1UINT8(0x0D);
            EncodeFrameSetReady(BINTool.GetBinaryFrame(),BINTool.GetBinaryFrameLenght()); 
        }
        else if( GetEncoderFrameEnable(2,OutputId))
        {
            BINTool.Initialize(LITTLE_ENDIAN);
            BINTool.Byte_to_1UINT8(0x43);
            BINTool.Byte_to_1UINT8(0x53);
            BINTool.Byte_to_1UINT8(0x0D);
            EncodeFrameSetReady(BINTool.GetBinaryFrame(),BINTool.GetBinaryFrameLenght()); 
        }
        else if( GetEncoderFrameEnable(3,OutputId))
        {
            BINTool.Initialize(LITTLE_ENDIAN);
            BINTool.Byte_to_1UINT8(0x40);
            BINTool.Byte_to_1UINT8(0x0D);
            BINTool.Byte_to_1UINT8(0x40);
            BINTool.Byte_to_1UINT8(0x0D);
            EncodeFrameSetReady(BINTool.GetBinaryFrame(),BINTool.GetBinaryFrameLenght()); 
        }
        else if( GetEncoderFrameEnable(4,OutputId))
        {
            // The shortest stop command is a single '@' byte.
            BINTool.Initialize(LITTLE_ENDIAN);
            BINTool.Byte_to_1UINT8(0x40);
            EncodeFrameSetReady(BINTool.GetBinaryFrame(),BINTool.GetBinaryFrameLenght()); 
        }
    }

    @Override
    public void EncodeFrame1Hz(int OutputId)
    {
        
    }
    
}
