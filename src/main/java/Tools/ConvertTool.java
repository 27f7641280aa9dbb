/*
 * Converts measurements between the UNITS enum and one base unit per quantity: degrees, metres per
 * second, metres, microseconds and decibars. The conductivity, salinity and temperature methods
 * accept only their own single unit. Each pair of methods dispatches on the unit and calls the
 * scale helpers at the end. For angles, length and time, an unhandled unit returns the input
 * unchanged, while the speed, conductivity, salinity, pressure and temperature methods return 0.
 * TruncFloat and TruncDouble cut off decimals rather than rounding.
 */
package Tools;

public class ConvertTool {
     
   //*****************************************************************************
   //			Options
   //*****************************************************************************
	public enum UNITS { 
        //angles
        UNITE_DEGREE,
        UNITE_RADIAN,
        UNITE_SEC_ARC,
        //speed
        UNITE_KM_H,
        UNITE_M_S,
        UNITE_KNOTS,
        UNITE_MM_S,
        UNITE_CM_S,
        UNITE_FEET_S,
        //length
        UNITE_M,
        UNITE_CM,
        UNITE_DM,
        UNITE_MM,
        UNITE_M2,
        UNITE_FEET,
        //time
        UNITE_US,
        UNITE_MS,
        UNITE_100US,
        UNITE_S,
        //conductivity
        UNITE_S_m,
        //salinity
        UNITE_PSU,
        //pressure
        UNITE_DBAR,
        UNITE_PASCAL,
        UNITE_PSI,
        //temperature
        UNITE_DEGCEL,
        //gradient
        UNITE_MILLIGAL
    }

   //*****************************************************************************
   //			Functions
   //*****************************************************************************
    //truncation
     public float TruncFloat(float f, int precision) {
        // Scales by 10^precision and casts to int, which truncates toward zero: 3.14159 with
        // precision 2 gives 314, then 3.14 (as a float, this may print as 3.1399999). Scaled
        // values outside the int range saturate at Integer.MIN_VALUE or Integer.MAX_VALUE.
        int n = (int) (f * Math.pow(10, precision));
        return (float) (n / Math.pow(10, precision));
    }
    
     /**
      * Applies the same truncation to doubles, so -2.567 with precision 1 gives -25, then -2.5.
      */
     public double TruncDouble(double f, int precision) {
        int n = (int) (f * Math.pow(10, precision));
        return (n / Math.pow(10, precision));
    }
   //angles
   public double unite2deg(double mes, UNITS unite)
   {
      	if(unite == UNITS.UNITE_RADIAN)
      	{
      		return Rad2Deg(mes);
      	}
      	
      	return mes;
   }
   

   public double deg2unite(double deg, UNITS unite)
   {
      	if(unite == UNITS.UNITE_RADIAN)
      	{
      		return Deg2Rad(deg);
      	}
      	
      	return deg;
   }

   //speed
   public double unite2MS(double mes, UNITS unite)
   {
      	// Accepts only km/h, m/s and knots, although MS2unite also writes mm/s, cm/s and feet/s.
      	// Inputs in those units return 0.
      	if(unite == UNITS.UNITE_KM_H)
      	{
      	return KMH2MS(mes);
      	}
      	else if(unite == UNITS.UNITE_M_S)
      	{
      	return mes;
      	}
      	else if(unite == UNITS.UNITE_KNOTS)
      	{
      	return KNOTS2MS(mes);
      	}

      	return 0;
  }
  
  public double MS2unite(double ms, UNITS unite)
  {
      if(unite == UNITS.UNITE_KM_H)
   	{
   	return MSH2KMH(ms);
   	}
   	else if(unite == UNITS.UNITE_M_S)
   	{
   		return ms;
   	}
   	else if(unite == UNITS.UNITE_MM_S)
   	{
   	return M2MM(ms);
   	}
   	else if(unite == UNITS.UNITE_CM_S)
   	{
   	return M2CM(ms);
   	}
   	else if(unite == UNITS.UNITE_KNOTS)
   	{
   	return MS2KNOTS(ms);
   	}
   	else if(unite == UNITS.UNITE_FEET_S)
   	{
   	return MS2FEETS(ms);
   	}
   	
   	return 0;
  }

   //length
   public double unite2m(double mes, UNITS unite)
   {
      	if(unite == UNITS.UNITE_MM)
      	{
      	return MM2M(mes);
      	}
      	else if(unite == UNITS.UNITE_CM)
      	{
      	return CM2M(mes);
      	}
      	else if(unite == UNITS.UNITE_DM)
      	{
      	return DM2M(mes);
      	}
      	else if(unite == UNITS.UNITE_FEET)
      	{
      	// M2FEET(1) is the number of feet per metre, so 10 feet gives 10 / 3.2808399, about 3.048
      	// m.
      	return mes/M2FEET(1);
      	}
      	else 
      	{
      		return mes;
      	}
   }

   public double m2unite(double mes, UNITS unite)
   {
      	if(unite == UNITS.UNITE_MM)
      	{
      	return M2MM(mes);
      	}
      	else if(unite == UNITS.UNITE_CM)
      	{
      	return M2CM(mes);
      	}
      	else if(unite == UNITS.UNITE_DM)
      	{
      	return M2DM(mes);
      	}
      	else if(unite == UNITS.UNITE_M2)
      	{
      	// Squares the value rather than scaling it, so 3 gives 9.
      	return M2M2(mes);
      	}
      	else if(unite == UNITS.UNITE_FEET)
      	{
      	return M2FEET(mes);
      	}
      	else
      	{
      		return mes;
      	}
   }


   /**
    * Multiplies up to microseconds, so 2 ms gives 2000 and 3 units of 100 µs give 300.
    */
   public double unite2us(double mes, UNITS unite)
   {
      	if(unite == UNITS.UNITE_S)
      	{
      	return S2US(mes);
      	}
      	else if(unite == UNITS.UNITE_MS)
      	{
      	return MS2US(mes);
      	}
      	else if(unite == UNITS.UNITE_100US)
      	{
      	return _100US2US(mes);
      	}
      	else 
      	{
      		return mes;
      	}
   }   

   public double us2unite(double mes, UNITS unite)
   {
      	if(unite == UNITS.UNITE_S)
      	{
      	return US2S(mes);
      	}
      	else if(unite == UNITS.UNITE_MS)
      	{
      	return US2MS(mes);
      	}
 
      	else if(unite == UNITS.UNITE_100US)
      	{
      	return US2100US(mes);
      	}

      	return mes;
   }   
   



   public double unite2s_m(double mes, UNITS unite)
   {
      	if(unite == UNITS.UNITE_S_m)
      	{
		return mes;
	}
      	
      	return 0;

   }

   public double s_m2unite(double mes, UNITS unite)
   {
      	if(unite == UNITS.UNITE_S_m)
      	{
		return mes;
	}
      	
      	return 0;
   }


   public double unite2psu(double mes, UNITS unite)
   {
      	if(unite == UNITS.UNITE_PSU)
      	{
		return mes;
	}
      	
      	return 0;

   }

   public double psu2unite(double mes, UNITS unite)
   {
      	if(unite == UNITS.UNITE_PSU)
      	{
		return mes;
	}
      	
      	return 0;
   }

   //Pressure conversion
   public double dbar2unite(double mes, UNITS unite){
	     
	   if(unite == UNITS.UNITE_DBAR)
	   {
	   return mes;
	   }
	   else if(unite == UNITS.UNITE_PASCAL)
	   {
	   // 1 dbar is 10000 Pa, so 2 dbar gives 20000.
	   return mes/10*100000;
	   }
	   else if(unite == UNITS.UNITE_PSI)
	   {
	   // Adds 10.1325 dbar, one standard atmosphere, before dividing by 0.6894757 dbar per psi,
	   // which turns a gauge reading into absolute psi. For example, 0 dbar gives about 14.696
	   // psi.
	   return (mes+10.1325)/0.6894757;
	   }
		
	   	return 0;
   }
   
   public double unite2dbar(double mes, UNITS unite){

	   if(unite == UNITS.UNITE_DBAR)   
	   {
	   return mes;
	   }
	   else if(unite == UNITS.UNITE_PASCAL)
	   {
		   return mes / 100000 * 10 ;
	   }
	   else if(unite == UNITS.UNITE_PSI)
	   {
	   // Inverts dbar2unite: psi times 0.6894757 gives decibars, and one atmosphere is then
	   // removed, so 14.696 psi returns about 0 dbar.
	   return (mes* 0.6894757)-10.1325;
	   }

	   	return 0;

   }
   
   //Temperature conversion
   public double unite2degcel(double mes, UNITS unite)
   {
      	if(unite == UNITS.UNITE_DEGCEL)
      	{
		return mes;
	}
      	
      	return 0;

   }

   public double degcel2unite(double mes, UNITS unite)
   {
      	if(unite == UNITS.UNITE_DEGCEL)
      	{
		return mes;
	}
      	
      	return 0;
   }


   
    //****************************** Others functions **************************
    public double Rad2Deg(double rad)
   {
      return(rad/Math.PI*180.0); 
   }
   
   public double Deg2Rad(double deg)
   {
      return(deg/180.0*Math.PI);
   }

  public double MSH2KMH(double ms)
   {
        return (ms*3600.0/1000.0);
   }
  
   public double KMH2MS(double kmh)
   {
        return (kmh*1000.0/3600.0);
   }
    
   public double KNOTS2MS(double knots)
   {
      	// 1 knot is 1852 m per hour, and 1852/3600 is about 0.51444 m/s.
      	return (knots*0.5144444444444444444444444444444);// 1.852/3.6 ; 
   }

   public double MS2KNOTS(double ms)
   {
        return (ms*1.9438444924406047516198704103672);// 1/0.514444
   }
 
   public double MS2FEETS(double ms)
   {
        return (ms*3.2808399);// 1 m = 3.2808399 feet
   }
 
  /**
   * Converts through m/s: 1.852 km/h gives 0.51444 m/s, which is 1 knot.
   */
  public double KMH2KNOTS(double kmh)
   {
        return MS2KNOTS(KMH2MS(kmh));
   }
  
   public double KNOTS2KMH(double knots)
   {
        return MSH2KMH(KNOTS2MS(knots));
   }

   public double M2CM(double m)
   {
        return 100 * m;
   }

   public double M2DM(double m)
   {
        return 10 * m;
   }
   public double CM2M(double cm)
   {
        return cm/100;
   }

   public double DM2M(double dm)
   {
        return dm/10;
   }
   public double M2MM(double m)
   {
        return 1000 * m;
   }

   public double MM2M(double mm)
   {
        return mm/1000;
   }
   
 public double M2M2(double m)
   {
        return Math.pow(m,2);
   }
 
  public double M2FEET(double m)
  {
       return m * 3.2808399;
  }

  public double S2US(double s)
  {
         return 1000000 * s; 
  }

  public double S2MS(double s)
  {
         return 1000 * s; 
  }

  public double S2100US(double s)
  {
          // One second holds 10000 intervals of 100 µs.
          return 10000 * s;
  }

  public double US2S(double us)
  {
       return us/1000000;
  }

  public double US2MS(double us)
  {
           return us/1000;
  }
  public double MS2US(double ms)
  {
          return 1000 * ms ; 
  }


  /**
   * 250 µs gives 2.5 units of 100 µs, and the result is not rounded.
   */
  public double US2100US(double us)
  {
        return us/100;
  }

  public double _100US2US(double _100us)
  {
        return 100* _100us ;
  }
}
