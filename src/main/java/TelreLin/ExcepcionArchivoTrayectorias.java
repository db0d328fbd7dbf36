package TelreLin;

/**
 * Excepcion generada por la clase ArchivoTrayectorias
 */

public class ExcepcionArchivoTrayectorias extends Exception {
	/**
	 * Constructor sencillo del objeto.
	 * @param mensaje El mensaje a devolver por la excepción.
	 */
	public ExcepcionArchivoTrayectorias(String mensaje) {
		// Raised by validaRangoNs with a message giving the allowed range of N.
		super(mensaje);
	}
}
