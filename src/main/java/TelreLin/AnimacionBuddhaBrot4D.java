package TelreLin;

import java.awt.image.BufferedImage;

/**
 * Clase para almacenar una colección de fotogramas de animaciones de BuddhaBrot
 * cuatridimensionales y permitir su navegación individual fotograma a fotograma.
 */

public class AnimacionBuddhaBrot4D {
	/**
	 * Zero-based index. Navigation keeps it within 0 to numeroFotogramas-1 when there is at least
	 * one frame.
	 */
	private int fotogramaActual;				// Fotograma que muestra actualmente la presentación
	private int numeroFotogramas;
	private BufferedImage[] fotogramas;		// Colección de objetos BufferedImage

	/**
	 * Constructor de clase
	 * @param nuevosFotogramas Colección de fotogramas a usar en la presentación
	 */
	public AnimacionBuddhaBrot4D(BufferedImage[] nuevosFotogramas) throws NullPointerException {
		if (nuevosFotogramas == null) {
			throw new NullPointerException("Colección de fotogramas nula.");
		}
		// The caller's array is kept, not copied, so replacing its elements later changes what is
		// shown. Its length is read only once, below.
		this.fotogramas = nuevosFotogramas;
		fotogramaActual = 0;								// Mostrar al empezar el primer fotograma
		numeroFotogramas = this.fotogramas.length;
	}
	/**
	 * Consulta si hay fotogramas anteriores al actual.
	 * @return Verdadero si la presentación no está en el primer fotograma.
	 */
	public boolean hayAnteriorFotograma() {
		boolean retorno=false;
		if (fotogramaActual>0) {
			retorno = true;
		}
		return retorno;
	}
	/**
	 * Consulta si hay fotogramas posteriores al actual.
	 * @return Verdadero si la presentación no está en el último fotograma.
	 */
	public boolean haySiguienteFotograma() {
		boolean retorno=false;
		// With an empty collection this is 0 < -1, which is false, so navigation never moves.
		if (fotogramaActual<numeroFotogramas-1) {
			retorno = true;
		}
		return retorno;
	}
	/**
	 * Avanza la presentación al fotograma anterior, salvo si ya está en el primero.
	 * @return Verdadero si ha podido avanzar al fotograma anterior.
	 */
	public boolean anteriorFotograma() {
		if (!hayAnteriorFotograma()) {
			return false;
		}
		fotogramaActual--;
		return true;
	}
	/**
	 * Avanza la presentación al fotograma posterior, salvo si ya está en el último.
	 * @return Verdadero si ha podido avanzar al fotograma posterior.
	 */
	public boolean siguienteFotograma() {
		if (!haySiguienteFotograma()) {
			return false;
		}
		fotogramaActual++;
		return true;
	}
	/**
	 * Reinicia la presentación para que comience en el primer fotograma.
	 */
	public void reset() {
		fotogramaActual = 0;
	}
	/**
	 * @return El numero del fotograma actual, en base 1.
	 */
	public int getNumeroFotogramaActual() {
		// Index 0 is reported as 1, so the third frame returns 3.
		return (fotogramaActual+1);
	}
	/**
	 * @return El total de los fotogramas de la animación.
	 */
	public int getTotalFotogramas() {
		return numeroFotogramas;
	}
	/**
	 * @return El objeto Image del fotograma actual.
	 */
	public BufferedImage getFotogramaActual() {
		// With an empty collection, index 0 here throws ArrayIndexOutOfBoundsException.
		return fotogramas[fotogramaActual];
	}
}
