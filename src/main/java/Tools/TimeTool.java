package Tools;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Snapshot clock: every getter except GetCurrentEpochTime and Get_DisplayTime reads the Date
 * stored by the last SampleTime call, so values from one sample stay consistent with each other.
 */
public class TimeTool {

    public TimeTool() {
        ConvTool = new ConvertTool();

        ///////////Time for date
        this.SampleTime();
    }

    /**
     * Call this before a batch of getters; without it they keep returning the time captured at
     * construction or the previous sample.
     */
    public void SampleTime() {
        DateActuelle = new Date();
    }

    /**
     * Get time in second
     *
     * @return time elapsed since 00:00:00 in seconds
     */
    public double GetTime() {
        return this.GetTime_S();
    }

    /**
     * Get time in microseconds
     *
     * @return time elapsed since 00:00:00 in microseconds
     */
    public double GetTime_US() {
        return ConvTool.S2US(this.GetTime_S());
    }

    /**
     * Get time in units of 100us
     *
     * @return time elapsed since 00:00:00 in units of 100us
     */
    public double GetTime_100US() {
        return ConvTool.S2100US(this.GetTime_S());
    }

    /**
     * Get time in milliseconds
     *
     * @return time elapsed since 00:00:00 in milliseconds
     */
    public double GetTime_MS() {
        return ConvTool.S2MS(this.GetTime_S());
    }

    /**
     * Get time in second
     *
     * @return time elapsed since 00:00:00 in second
     */
    public double GetTime_S() {
        // Fields are formatted separately from the same Date in the default time zone, then
        // summed; 17:05:34.547 gives 3600*17 + 60*5 + 34 + 0.547 = 61534.547.
        SimpleDateFormat DateFormat_HH = new SimpleDateFormat("HH");
        SimpleDateFormat DateFormat_mm = new SimpleDateFormat("mm");
        SimpleDateFormat DateFormat_ss = new SimpleDateFormat("ss");
        SimpleDateFormat DateFormat_SSS = new SimpleDateFormat("SSS");

        double Date_S = 3600. * Double.parseDouble(DateFormat_HH.format(DateActuelle)) + 60.
                * Double.parseDouble(DateFormat_mm.format(DateActuelle))
                + 1. * Double.parseDouble(DateFormat_ss.format(DateActuelle))
                + 0.001 * Double.parseDouble(DateFormat_SSS.format(DateActuelle));
        return Date_S;
    }

    /**
     * Get the current Hour of the day
     *
     * @return Ex : if time is 17:05 -> will return 17
     */
    public int GetHours() {
        // A new formatter is built on each call and stored in a shared field, so concurrent
        // callers can overwrite it between creation and use.
        DateFormat = new SimpleDateFormat("HH");

        int Hour = Integer.parseInt(DateFormat.format(DateActuelle));

        return Hour;
    }

    /**
     * Get the current minute of the current Hour
     *
     * @return Ex : if time is 17:05 -> will return 5
     */
    public int GetMinutes() {
        DateFormat = new SimpleDateFormat("mm");

        int Minutes = Integer.parseInt(DateFormat.format(DateActuelle));

        return Minutes;
    }

    /**
     * Get the current seconds of the current minute
     *
     * @return Ex : if time is 17:05:34.547 -> will return 34.547
     */
    public float GetSeconds() {
        // Parsing "ss.SSS" keeps milliseconds; float holds 34.547 only approximately.
        DateFormat = new SimpleDateFormat("ss.SSS");

        float Seconds = Float.parseFloat(DateFormat.format(DateActuelle));

        return Seconds;
    }

    public long GetCurrentEpochTime() {
        // Integer division truncates to whole seconds since the Unix epoch; this ignores the
        // sampled Date.
        long CurrentEpochTime = System.currentTimeMillis() / 1000;

        return CurrentEpochTime;
    }

    public String Get_DisplayTime() {

        // Uses a fresh Date, not the sampled one, so it can differ from the other getters.
        Date DisplayDate = new Date();
        DateFormat = new SimpleDateFormat("dd/MM/yy  HH:mm:ss");
        return DateFormat.format(DisplayDate);
    }

    public int GetYear() {
        DateFormat = new SimpleDateFormat("yyyy");

        return Integer.parseInt(DateFormat.format(DateActuelle));
    }

    public int GetMonthInYear() {
        DateFormat = new SimpleDateFormat("MM");

        return Integer.parseInt(DateFormat.format(DateActuelle));
    }

    public int GetDayInMonth() {
        DateFormat = new SimpleDateFormat("dd");

        return Integer.parseInt(DateFormat.format(DateActuelle));
    }

    Date DateActuelle;
    ConvertTool ConvTool = null;
    SimpleDateFormat DateFormat;
}
