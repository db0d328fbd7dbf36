/*
 * Drives BuddhaBrot4DApplet through its own Swing controls. Each test builds the applet in a frame
 * on the event thread, then finds buttons by text or icon file, and the list, text areas and
 * labels, by walking the component tree. Results are checked by painting the anonymous drawing
 * panel into an image and comparing pixels with the BuddhaBrot4DTest helpers. Mouse events, clicks
 * and text entry run on the event thread, and polling helpers wait up to a minute for background
 * animation work.
 */
package TelreLin;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Crea el applet y llama a init() como su anfitrion, y maneja sus propios
 * controles. Necesita pantalla (xvfb-run).
 */
public class BuddhaBrot4DAppletTest {
	private JFrame marco;
	private BuddhaBrot4DApplet applet;
	/**
	 * The last anonymous JPanel found in the tree. It is the drawing surface that receives the
	 * synthetic mouse events and that pintado paints.
	 */
	private JPanel panelBuda;
	/**
	 * Found by its play icon. esperaFinReproduccion reads this button's icon to tell when playback
	 * has stopped.
	 */
	private JButton btnPlayPausa;

	@Before
	public void arranca() throws Exception {
		// Construction, init and display all happen on the event thread, as a host would do them.
		// The component lookups that follow depend on the tree being complete at that point.
		SwingUtilities.invokeAndWait(() -> {
			applet = new BuddhaBrot4DApplet();
			applet.init();
			marco = new JFrame();
			marco.add(applet);
			marco.setSize(720, 570);
			marco.setVisible(true);
		});
		for (JPanel panel : todos(JPanel.class)) {
			if (panel.getClass().isAnonymousClass()) {
				panelBuda = panel;
			}
		}
		btnPlayPausa = botonIcono("btnPlay.gif");
	}

	@After
	public void cierra() throws Exception {
		// Each frame is disposed so that windows from earlier tests do not pile up, and so that
		// aviso does not see their dialogs.
		SwingUtilities.invokeAndWait(() -> marco.dispose());
	}

	@Test
	public void arrancaConElBuddhaBrotPintado() throws Exception {
		assertTrue(boton("BuddhaBrot").isSelected());
		assertTrue(boton("Zr Zi Cr").isSelected());
		// At start the density list reads blue, green, red from top to bottom.
		assertEquals(Arrays.asList("Azul", "Verde", "Rojo"), lista());
		assertTrue(todos(JLabel.class).stream().anyMatch(l -> (l.getIcon() instanceof ImageIcon)
				&& ((ImageIcon) l.getIcon()).getDescription().endsWith("BBrot4DTitulo.gif")));
		// The initial image must be substantially drawn: more than 10000 non-black pixels.
		assertTrue(BuddhaBrot4DTest.iluminados(pintado()) > 10000);
	}

	@Test
	public void modelos4DYProyecciones3D() throws Exception {
		BufferedImage anterior = null;
		for (String nombre : new String[]{"BuddhaGrama", "BuddhaBrot Negativo", "BuddhaBrot Primitivo", "BuddhaBrot",
				"Zr Zi Ci", "Cr Ci Zr", "Cr Ci Zi", "Zr Zi Cr"}) {
			if (nombre.equals("Zr Zi Ci")) {
				// De frente no se ve el tercer eje: se gira antes
				arrastra(100, 100, 140, 130, true);
			}
			anterior = pintado();
			pulsa(boton(nombre));
			BufferedImage imagen = pintado();
			assertTrue(nombre, BuddhaBrot4DTest.iluminados(imagen) > 1000);
			// Each button must change the picture, not just set its selection state.
			assertFalse(nombre, BuddhaBrot4DTest.iguales(anterior, imagen));
		}
	}

	@Test
	public void relacionColoresDensidades() throws Exception {
		BufferedImage inicial = pintado();
		JList<?> lista = todos(JList.class).get(0);
		// Index 2 is Rojo. Raising its density moves it to the top: Azul, Verde, Rojo becomes
		// Rojo, Azul, Verde.
		SwingUtilities.invokeAndWait(() -> lista.setSelectedIndex(2));
		pulsa(botonIcono("btnSubeDens.gif"));
		assertEquals(Arrays.asList("Rojo", "Azul", "Verde"), lista());
		assertFalse(BuddhaBrot4DTest.iguales(inicial, pintado()));
		// Rojo vuelve abajo y con el la imagen inicial
		SwingUtilities.invokeAndWait(() -> lista.setSelectedIndex(0));
		// Index 0 is now Rojo, and lowering it restores the original order.
		pulsa(botonIcono("btnBajaDens.gif"));
		assertEquals(Arrays.asList("Azul", "Verde", "Rojo"), lista());
		assertTrue(BuddhaBrot4DTest.iguales(inicial, pintado()));
	}

	@Test
	public void rotacionConElRaton() throws Exception {
		BufferedImage inicial = pintado();
		// The drag is not released, so the rotation stays uncommitted and the yellow axes are
		// drawn over the image.
		arrastra(100, 100, 140, 120, false);
		// Durante el arrastre se ven los ejes girando sobre la imagen anterior
		assertTrue(amarillos(pintado()) > 50);
		// El boton derecho devuelve el angulo anterior
		raton(MouseEvent.MOUSE_PRESSED, 140, 120, MouseEvent.BUTTON3);
		assertTrue(BuddhaBrot4DTest.iguales(inicial, pintado()));
		// A released drag commits the rotation: the image changes and no axis pixels remain.
		arrastra(100, 100, 140, 120, true);
		BufferedImage girada = pintado();
		assertFalse(BuddhaBrot4DTest.iguales(inicial, girada));
		assertEquals(0, amarillos(girada));
	}

	@Test
	public void animacionDeRotacion() throws Exception {
		pulsa(boton("Animar"));
		// Text area 0 takes the angle step in degrees and text area 1 takes the frames per second.
		escribe(0, "30");
		escribe(1, "12");
		// 100 pixels son 100 grados: 4 pasos de 30 grados, 5 fotogramas
		arrastra(100, 100, 200, 100, true);
		esperaFinReproduccion();
		assertEquals("5 de 5", reproduccion().getText());
		// The progress bar that paints its text reads 100 once every frame has been built.
		assertEquals(100, todos(JProgressBar.class).stream().filter(JProgressBar::isStringPainted).findFirst().get().getValue());
		navega();
	}

	@Test
	public void cancelaAnimacion() throws Exception {
		pulsa(boton("Animar"));
		escribe(0, "5");
		arrastra(100, 100, 200, 100, true);
		JProgressBar progreso = todos(JProgressBar.class).stream().filter(JProgressBar::isStringPainted).findFirst().get();
		// The test waits until frame generation has begun, so the cancellation lands partway
		// through.
		espera(() -> progreso.getValue() > 0);
		pulsa(boton("Cancela animación"));
		espera(() -> boton("BuddhaGrama").isEnabled());
		// After cancelling, progress returns to 0, the frame counter is empty and play cannot be
		// pressed.
		assertEquals(0, progreso.getValue());
		assertEquals("", reproduccion().getText());
		assertFalse(btnPlayPausa.isEnabled());
	}

	@Test
	public void avisosDeAnguloYFotogramas() throws Exception {
		BufferedImage inicial = pintado();
		pulsa(boton("Animar"));
		escribe(0, "50");
		// invokeLater lets the click return to the test while the warning stays open; cierraAviso
		// then finds and closes it.
		SwingUtilities.invokeLater(() -> boton("Zr Zi Ci").doClick());
		cierraAviso("BuddhaBrot4D - Ángulo inválido");
		// An invalid angle leaves the picture unchanged.
		assertTrue(BuddhaBrot4DTest.iguales(inicial, pintado()));
		escribe(0, "45");
		escribe(1, "13");
		arrastra(100, 100, 120, 100, false);
		// The release is queued with invokeLater because it brings up a warning; raton then runs
		// directly on the event thread.
		SwingUtilities.invokeLater(() -> raton(MouseEvent.MOUSE_RELEASED, 120, 100, MouseEvent.BUTTON1));
		// La animacion se crea, pero no se reproduce hasta tener 4 a 12 fotogramas por segundo
		cierraAviso("BuddhaBrot4D - Fotogramas por segundo inválidos");
		espera(() -> boton("BuddhaGrama").isEnabled());
		assertEquals("", reproduccion().getText());
		// El applet no se queda cargando: el raton vuelve a girar y el boton derecho quita los ejes
		arrastra(100, 100, 120, 100, false);
		raton(MouseEvent.MOUSE_PRESSED, 120, 100, MouseEvent.BUTTON3);
		// The right button removes the axes left by the unreleased drag.
		assertEquals(0, amarillos(pintado()));
		escribe(1, "12");
		pulsa(btnPlayPausa);
		esperaFinReproduccion();
		// With a valid rate, play shows the two frames built earlier.
		assertEquals("2 de 2", reproduccion().getText());
	}

	@Test
	public void transicion4D() throws Exception {
		pulsa(boton("Animar"));
		// With Animar on, choosing another projection builds a 4D transition instead of switching
		// at once.
		pulsa(boton("Cr Ci Zi"));
		// Cancelada, vuelve a marcarse la proyeccion de partida
		espera(() -> todos(JProgressBar.class).stream().anyMatch(p -> p.isStringPainted() && (p.getValue() > 0)));
		pulsa(boton("Cancela animación"));
		espera(() -> boton("BuddhaGrama").isEnabled());
		assertTrue(boton("Zr Zi Cr").isSelected());
		pulsa(boton("Cr Ci Zi"));
		esperaFinReproduccion();
		// Un cuarto de vuelta a 10 grados por fotograma
		assertEquals("10 de 10", reproduccion().getText());
		List<JLabel> miniaturas = new ArrayList<JLabel>();
		for (JLabel etiqueta : todos(JLabel.class)) {
			if ((etiqueta.getWidth() == 90) && (etiqueta.getHeight() == 90)) {
				miniaturas.add(etiqueta);
			}
		}
		// Two 90 × 90 labels appear after the transition, each with an icon 90 pixels wide.
		assertEquals(2, miniaturas.size());
		assertEquals(90, miniaturas.get(0).getIcon().getIconWidth());
		assertEquals(90, miniaturas.get(1).getIcon().getIconWidth());
		navega();
	}

	/** Atras, adelante y reproducir desde el ultimo fotograma. */
	private void navega() throws Exception {
		// The counter text has the form "k de total", and the total is taken from it.
		String[] partes = reproduccion().getText().split(" de ");
		int total = Integer.parseInt(partes[1]);
		BufferedImage ultimo = pintado();
		pulsa(botonIcono("btnAtras.gif"));
		assertEquals((total - 1) + " de " + total, reproduccion().getText());
		assertFalse(BuddhaBrot4DTest.iguales(ultimo, pintado()));
		pulsa(botonIcono("btnAdelante.gif"));
		assertEquals(total + " de " + total, reproduccion().getText());
		assertTrue(BuddhaBrot4DTest.iguales(ultimo, pintado()));
		// Forward is disabled on the last frame.
		assertFalse(botonIcono("btnAdelante.gif").isEnabled());
		pulsa(btnPlayPausa);
		esperaFinReproduccion();
		// Playing from the last frame ends again on the last frame.
		assertTrue(BuddhaBrot4DTest.iguales(ultimo, pintado()));
	}

	/**
	 * Playback has ended when the counter reads "k de k" and the button shows the play icon again.
	 */
	private void esperaFinReproduccion() throws Exception {
		espera(() -> {
			String[] partes = reproduccion().getText().split(" de ");
			return (partes.length == 2) && partes[0].equals(partes[1]) && btnPlayPausa.getIcon().toString().endsWith("btnPlay.gif");
		});
	}

	/**
	 * Waits for a dialog to show, then checks its title and closes it on the event thread.
	 */
	private void cierraAviso(String titulo) throws Exception {
		espera(() -> aviso() != null);
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(titulo, aviso().getTitle());
			aviso().dispose();
		});
	}

	/**
	 * Returns the first showing JDialog among all windows, or null if none is showing.
	 */
	private static JDialog aviso() {
		for (Window ventana : Window.getWindows()) {
			if ((ventana instanceof JDialog) && ventana.isShowing()) {
				return (JDialog) ventana;
			}
		}
		return null;
	}

	/**
	 * Presses, then sends ten drag steps using integer interpolation, and releases only if suelta
	 * is set. For example, 100 → 140 at step 3 gives 100 + 40·3/10 = 112.
	 */
	private void arrastra(int x0, int y0, int x1, int y1, boolean suelta) throws Exception {
		raton(MouseEvent.MOUSE_PRESSED, x0, y0, MouseEvent.BUTTON1);
		for (int paso = 1; paso <= 10; paso++) {
			raton(MouseEvent.MOUSE_DRAGGED, x0 + (x1 - x0) * paso / 10, y0 + (y1 - y0) * paso / 10, MouseEvent.NOBUTTON);
		}
		if (suelta) {
			raton(MouseEvent.MOUSE_RELEASED, x1, y1, MouseEvent.BUTTON1);
		}
	}

	/**
	 * The right button gets the BUTTON3 mask and any other button gets BUTTON1. Events are
	 * dispatched straight to panelBuda, bypassing the system event queue.
	 */
	private void raton(int tipo, int x, int y, int boton) {
		Runnable evento = () -> panelBuda.dispatchEvent(new MouseEvent(panelBuda, tipo, System.currentTimeMillis(),
				(boton == MouseEvent.BUTTON3) ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, boton));
		// invokeAndWait throws an Error when called from the event thread, so raton runs the event
		// directly when it is already there, as it is from the invokeLater call in
		// avisosDeAnguloYFotogramas.
		if (SwingUtilities.isEventDispatchThread()) {
			evento.run();
		}
		else {
			try {
				SwingUtilities.invokeAndWait(evento);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	private static void pulsa(AbstractButton boton) throws Exception {
		SwingUtilities.invokeAndWait(() -> boton.doClick());
	}

	private void escribe(int campo, String texto) throws Exception {
		SwingUtilities.invokeAndWait(() -> todos(JTextArea.class).get(campo).setText(texto));
	}

	/**
	 * Paints the panel onto a fresh IMG_SIZE square RGB image on the event thread, so the state it
	 * reads is not changing meanwhile.
	 */
	private BufferedImage pintado() throws Exception {
		BufferedImage imagen = new BufferedImage(BuddhaBrot4D.IMG_SIZE, BuddhaBrot4D.IMG_SIZE, BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> panelBuda.paint(imagen.getGraphics()));
		return imagen;
	}

	/** Pixels del color de los ejes. */
	private static int amarillos(BufferedImage imagen) {
		int cuenta = 0;
		for (int x = 0; x < imagen.getWidth(); x++) {
			for (int y = 0; y < imagen.getHeight(); y++) {
				// The alpha byte is masked off, so only pure yellow counts.
				if ((imagen.getRGB(x, y) & 0xFFFFFF) == 0xFFFF00) {
					cuenta++;
				}
			}
		}
		return cuenta;
	}

	/**
	 * Copies the list model's items in display order.
	 */
	private List<Object> lista() {
		JList<?> lista = todos(JList.class).get(0);
		List<Object> elementos = new ArrayList<Object>();
		for (int i = 0; i < lista.getModel().getSize(); i++) {
			elementos.add(lista.getModel().getElementAt(i));
		}
		return elementos;
	}

	private JLabel reproduccion() {
		for (JLabel etiqueta : todos(JLabel.class)) {
			// The playback counter label is identified only by its 125 × 40 size.
			if ((etiqueta.getWidth() == 125) && (etiqueta.getHeight() == 40)) {
				return etiqueta;
			}
		}
		throw new AssertionError("etqReproduccion");
	}

	private AbstractButton boton(String texto) {
		for (AbstractButton boton : todos(AbstractButton.class)) {
			// The first button in tree order whose text matches exactly. A missing one fails the
			// test, naming the text.
			if (texto.equals(boton.getText())) {
				return boton;
			}
		}
		throw new AssertionError(texto);
	}

	private JButton botonIcono(String gif) {
		for (JButton boton : todos(JButton.class)) {
			// Matches on the end of the ImageIcon description, which holds the image's location.
			if ((boton.getIcon() instanceof ImageIcon) && ((ImageIcon) boton.getIcon()).getDescription().endsWith(gif)) {
				return boton;
			}
		}
		throw new AssertionError(gif);
	}

	/**
	 * The search starts at the applet's content pane and goes depth first. Index-based lookups
	 * such as text area 0 and 1 or list 0 depend on this order.
	 */
	private <T> List<T> todos(Class<T> clase) {
		List<T> encontrados = new ArrayList<T>();
		busca(applet.getContentPane(), clase, encontrados);
		return encontrados;
	}

	private static <T> void busca(Container contenedor, Class<T> clase, List<T> encontrados) {
		for (Component componente : contenedor.getComponents()) {
			if (clase.isInstance(componente)) {
				encontrados.add(clase.cast(componente));
			}
			if (componente instanceof Container) {
				busca((Container) componente, clase, encontrados);
			}
		}
	}

	/**
	 * Polls every 50 ms for up to 60 s, evaluating the condition on the event thread so it reads a
	 * consistent UI state.
	 */
	private static void espera(Callable<Boolean> condicion) throws Exception {
		long limite = System.currentTimeMillis() + 60000;
		// A one-element array carries the result out of the lambda, which cannot assign a local
		// variable.
		boolean[] cumplida = new boolean[1];
		while (!cumplida[0]) {
			assertTrue("tiempo agotado", System.currentTimeMillis() < limite);
			Thread.sleep(50);
			SwingUtilities.invokeAndWait(() -> {
				try {
					cumplida[0] = condicion.call();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		}
	}
}
