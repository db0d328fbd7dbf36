/*
 * Checked exception declared by MandeLemniscata's two-argument constructor; its four constructors
 * pass message and cause straight to Exception.
 */
package FenleRex.Mates;

public class ExcepcionEcuacion extends Exception 
{
	public ExcepcionEcuacion()
	{
		super();
	}
	
	public ExcepcionEcuacion(String mensaje)
	{
		super(mensaje);
	}
	
	public ExcepcionEcuacion(String mensaje, Throwable causa)
	{
		super(mensaje, causa);
	}
	
	public ExcepcionEcuacion(Throwable causa)
	{
		super(causa); 
	}
}
