package TelreLin;

import java.awt.image.BufferedImage;

/**
 * Clase para generar y almacenar animaciones de fotogramas sobre los objetos
 * BuddhaBrot cuatridimensionales, con rotación del objeto o transición de tres
 * a cuatro dimensiones.
 */

public class CreadorAnimacionBuddhaBrot4D {
	private BuddhaBrot4D buddhabrot;										// Objeto BuddhaBrot tetradimensional
	/**
	 * creaAnimacion* reset cancelaAnimacion when they start, so a cancel requested before a run
	 * begins is discarded. Volatile, as the run and its cancel come from different threads.
	 */
	private volatile boolean creandoAnimacion,animacionCompletada,cancelaAnimacion;
	private float anguloAnimacion;												// Incremento angular por fotograma
	private float[] anguloInicial;
	private float[] anguloFinal;
	private BufferedImage[] fotogramas;										// Almacen de fotogramas
	private int numFotograma;
	private int totalFotogramas;

	/**
	 * Inicializa el creador con el objeto BuddhaBrot que se va a animar. Por
	 * defecto usa un incremento angular por fotograma de 10 grados, pero se
	 * puede cambiar con el metodo setAnguloAnimacion().
	 * @param nuevoBuddhabrot Instancia de la clase BuddhaBrot4D que se usará para
	 * generar la animación.
	 */
	public CreadorAnimacionBuddhaBrot4D(BuddhaBrot4D nuevoBuddhabrot) throws NullPointerException {
		if (nuevoBuddhabrot == null) {
			throw new NullPointerException("Objeto BuddhaBrot4D nulo.");
		}
		buddhabrot = nuevoBuddhabrot;
		anguloAnimacion = (float) (Math.PI/18);	// Incremento de 10 grados por fotograma (Pi/18 rad)
		creandoAnimacion = false;
		animacionCompletada = false;
		anguloInicial = new float[2];
		anguloFinal = new float[2];
		fotogramas = null;
		numFotograma = 0;
		totalFotogramas = 0;
	}
	/**
	 * Determina el ángulo de rotación menor al usar como termino inicial el indicado por 
	 * el primer parametro y el ángulo final el definido por el segundo parámetro.
	 * @param angIni Ángulo inicial.
	 * @param angFin Ángulo final.
	 * @return Angulo de rotación menor.
	 */
	private float getMenorAnguloRotacion(float angIni, float angFin) {
		float angTemp1,angTemp2;

		// Returns the signed difference of smaller magnitude, going either way round the circle.
		// For example, from 0.1 to 6.0 the candidates are 5.9 and -0.383, and -0.383 is chosen.
		// From 6.0 to 0.1 the result is 0.383. On a tie the second candidate wins.
		if (angIni > angFin) {
			angTemp1 = (float) (angFin-angIni+2.0*Math.PI);
			angTemp2 = angFin-angIni;
		}
		else {
			angTemp1 = angFin-angIni;
			angTemp2 = -(float) (2.0*Math.PI-angFin+angIni);
		}
		return (Math.abs(angTemp1)<Math.abs(angTemp2))?(angTemp1):(angTemp2);
	}
	/**
	 * Crea los fotogramas necesarios para componer una animación de un BuddhaBrot
	 * tetradimensional con rotación del observador, desde el ángulo inicial hasta
	 * el final.
	 * @param anguloIni Coordenadas angulares iniciales del objeto.
	 * @param anguloFin Coordenadas angulares finales del objeto.
	 * @return Verdadero si se ha podido completar la operación.
	 */
	public boolean creaAnimacion(float[] anguloIni, float[] anguloFin) {
		float angTempX,angTempY,angTemp,incrementoAngulo[];

		// A run already in progress is refused rather than restarted, since both runs would share
		// fotogramas and numFotograma. The check and the mark are one step under the lock.
		synchronized (this) {
			if (creandoAnimacion) {
				return false;
			}
			// Reinicia los indicadores de creacion
			creandoAnimacion = true;
		}
		animacionCompletada = false;
		cancelaAnimacion = false;
		// Establece los angulos iniciales y finales
		anguloInicial[0] = anguloIni[0];
		anguloInicial[1] = anguloIni[1];
		anguloFinal[0] = anguloFin[0];
		anguloFinal[1] = anguloFin[1];
		// Estima los angulos de rotacion (el valor absoluto minimo)
		angTempX = getMenorAnguloRotacion(anguloInicial[0],anguloFinal[0]);
		angTempY = getMenorAnguloRotacion(anguloInicial[1],anguloFinal[1]);
		// Estima el numero de fotogramas que se necesitarian para rotar directamente,
		angTemp = (float) Math.sqrt(angTempX*angTempX+angTempY*angTempY);
		// One extra frame holds the start angle. For example, an X rotation of π/2 with Y at 0 and
		// a step of π/18 gives ceil(9)+1 = 10 frames, each π/18 apart, ending on the final angle.
		totalFotogramas = (int) Math.ceil(angTemp/anguloAnimacion)+1;
		// Calcula el angulo por fotograma (en rad), dividiendo por el numero de fotogramas
		// menos uno, para incluir el angulo inicial 
		incrementoAngulo = new float[2];
		incrementoAngulo[0] = angTempX/(totalFotogramas-1);
		incrementoAngulo[1] = angTempY/(totalFotogramas-1);
		// The frame angle advances on a copy, so anguloInicial keeps the start.
		float[] anguloFotograma = {anguloInicial[0],anguloInicial[1]};
		// Crea e inicializa el almacen de fotogramas en el numero de fotogramas
		// de la animacion
		fotogramas = new BufferedImage[totalFotogramas];
		numFotograma = 0;
		// Bucle para generar cada uno de los fotogramas de la animación el objeto
		// BuddhaBrot en el proceso de rotación
		while (numFotograma<totalFotogramas) {
			// Cancellation is checked once per frame, before rendering. Frames already drawn stay
			// in fotogramas, and animacionCompletada stays false.
			if (cancelaAnimacion) {
				creandoAnimacion = false;
				return false;
			}
			// Establece los angulos para este fotograma y pinta el objeto BuddhaBrot con ellos
			buddhabrot.setAnguloObservador(anguloFotograma);
			fotogramas[numFotograma] = buddhabrot.pintaBuddhaBrot();
			// Incrementa el angulo de la proxima muestra con el incremento de fotogramas
			anguloFotograma[0] += incrementoAngulo[0];
			anguloFotograma[1] += incrementoAngulo[1];
			// Pausa breve entre fotogramas
			try {
				// An interrupt only cuts the pause short; it does not stop the loop.
				Thread.sleep(100);
			}
			catch (InterruptedException e) {}
			numFotograma++;
		} 
		// Ha terminado y ha completado la animación
		creandoAnimacion = false;
		animacionCompletada = true;
		return true;
	}
	/**
	 * Crea los fotogramas necesarios para componer la transición del BuddhaBrot 3D
	 * inicial al final, girando 90 grados (PI/2 rad) en la cuarta dimensión.
	 * @param buda3DInicial BuddhaBrot 3D inicial de la transición.
	 * @param buda3DFinal BuddhaBrot 3D final de la transición.
	 * @return Verdadero si se ha podido completar la operación.
	 */
	public boolean creaAnimacion4D(int buda3DInicial, int buda3DFinal) {
		float incrementoAngulo,chi;

		synchronized (this) {
			if (creandoAnimacion) {
				return false;
			}
			// Reinicia los indicadores de creacion
			creandoAnimacion = true;
		}
		animacionCompletada = false;
		cancelaAnimacion = false;
		// Estima el numero de fotogramas
		totalFotogramas = (int) ((Math.PI/2)/anguloAnimacion)+1;
		// Calcula el angulo por fotograma (en rad), dividiendo por el numero de fotogramas
		// menos uno, para incluir el angulo cero
		chi = 0;		// Empieza en el Buddhabrot 3D inicial
		incrementoAngulo = (float) ((Math.PI/2)/(totalFotogramas-1));
		// Crea e inicializa el almacen de fotogramas en el numero de fotogramas
		// de la animacion
		fotogramas = new BufferedImage[totalFotogramas];
		numFotograma = 0;
		// Bucle para generar cada uno de los fotogramas de la animación el objeto
		// BuddhaBrot en el proceso de rotación
		while (numFotograma<totalFotogramas) {
			if (cancelaAnimacion) {
				creandoAnimacion = false;
				return false;
			}
			// Pinta el objeto BuddhaBrot en esta fase
			fotogramas[numFotograma] = buddhabrot.pintaBuddhaBrot4D(buda3DInicial,buda3DFinal,chi);
			// chi runs from 0, the initial 3D BuddhaBrot, to π/2, the final one.
			chi += incrementoAngulo;
			// Pausa breve entre fotogramas
			try {
				Thread.sleep(100);
			}
			catch (InterruptedException e) {}
			numFotograma++;
		} 
		// Ha terminado y ha completado la animación
		creandoAnimacion = false;
		animacionCompletada = true;
		return true;
	}
	/**
	 * Cancela la creacion de la animacion si estaba en curso y se recibe este comando.
	 */
	public void cancelaCreacionAnimacion() {
		cancelaAnimacion = true;
	}
	/**
	 * Establece el ángulo por fotograma para la creación de la animación.
	 * @param nuevoAnguloAnimacion Ángulo en radianes por fotograma.
	 */
	public void setAnguloAnimacion(float nuevoAnguloAnimacion) {
		anguloAnimacion = nuevoAnguloAnimacion;
	}
	/**
	 * Calcula y devuelve el progreso del proceso de generación de animación,
	 * en tanto por ciento.
	 * @return Valor en tanto por ciento del progreso del proceso.
	 */
	public int getProgreso() {
		// After a cancellation both flags are false, so this reports 0. While running, the result
		// is an integer percentage: 3 frames of 10 gives 30.
		if (animacionCompletada) {
			return 100;
		}
		else if (!creandoAnimacion) {
			return 0;
		}
		else {
			return numFotograma*100/totalFotogramas;
		}
	}
	/**
	 * @return Verdadero si continua el proceso de generación de la animación.
	 */
	public boolean estaCreandoAnimacion() {
		return creandoAnimacion;
	}
	/**
	 * @return Verdadero si el proceso de animación ha terminado satisfactoriamente.
	 */
	public boolean animacionEstaCompletada() {
		return animacionCompletada;
	}
	/**
	 * @return Angulo de rotación en radianes para cada fotograma.
	 */
	public float getAnguloAnimacion() {
		return anguloAnimacion;
	}
	/**
	 * @return Ángulos iniciales (x,y) de la animación.
	 */
	public float[] getAnguloInicial() {
		return anguloInicial;
	}
	/**
	 * @return Ángulos finales (x,y) de la animación.
	 */
	public float[] getAnguloFinal() {
		return anguloFinal;
	}
	/**
	 * Devuelve un puntero a la tabla de objetos BufferedImage con los fotogramas
	 * de la animación.
	 * @return Tabla de objetos BufferedImage con los fotogramas de la animación.
	 */
	public BufferedImage[] getFotogramas() {
		// Returns the store itself. A later run replaces the field with a new array instead of
		// overwriting this one.
		return fotogramas;
	}
}
