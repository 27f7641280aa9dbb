package Tools;

import java.util.Date;

/** A clock stopped at the given date, for telegrams whose time fields are checked. */
public class FixedTime extends TimeTool
{
public FixedTime(Date At)
{
	DateActuelle=At;
}

/**
 * Does nothing, so DateActuelle keeps the date given.
 */
@Override
public void SampleTime()
{
}
}
