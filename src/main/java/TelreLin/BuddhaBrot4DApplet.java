/*
 * Runs a Swing applet that shows a BuddhaBrot4D rendering in a panel and lets the user rotate it
 * by dragging, pick 4D and 3D models, and reassign which colour channel gets high, medium or low
 * density. All work is coordinated through the shared estadoPantalla field (waiting, preparing,
 * loading, animating). That field decides what the panel paints, which draw flags are set on the
 * renderer, and which input events are ignored. With "Animar" checked, releasing a drag or
 * choosing a new 3D model starts a generator thread that asks CreadorAnimacionBuddhaBrot4D to
 * build frames, while a second thread polls its progress into a bar. A finished build is wrapped
 * in an AnimacionBuddhaBrot4D and stepped through by a playback thread started from play.
 */
package TelreLin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class BuddhaBrot4DApplet extends JApplet {

  private static final String ROJO = "Rojo";
  private static final String VERDE = "Verde";
  private static final String AZUL = "Azul";
  /**
   * RGB and COLORES must agree: for each channel index i from 0 to 2, COLORES maps RGB[i] to i, so
   * a name can be turned into an index and back when rebuilding the density list.
   */
  public static final String[] RGB = {ROJO, VERDE, AZUL};
  public static final Hashtable COLORES = new Hashtable();
  static {
    COLORES.put(ROJO, new Integer(0));
    COLORES.put(VERDE, new Integer(1));
    COLORES.put(AZUL, new Integer(2));
  }

  /**
   * The four screen states stored in estadoPantalla; setEstadoPantalla is the only place that also
   * adjusts the renderer's draw flags for a state.
   */
  private static final int PANEL_ESPERANDO = 0;
  private static final int PANEL_PREPARANDO = 1;
  private static final int PANEL_CARGANDO = 2;
  private static final int PANEL_ANIMANDO = 3;
  /**
   * Read as the loop condition by the progress-polling threads, which stop once the state leaves
   * PANEL_CARGANDO, and by every mouse and button handler to ignore input while a build is
   * running.
   */
  private int estadoPantalla;
  
  /**
   * Renderer of TOTAL_IMG_SIZE by TOTAL_IMG_SIZE pixels; the same instance is handed to the
   * animation creator in the constructor, so rotation, model and density changes made here are
   * what the animator renders from.
   */
  private BuddhaBrot4D buddhabrot = new BuddhaBrot4D(new int[]{TOTAL_IMG_SIZE,TOTAL_IMG_SIZE});
  private CreadorAnimacionBuddhaBrot4D animador;
  private AnimacionBuddhaBrot4D animacion;
  /**
   * Last pointer position during a drag; each mouseDragged rotates by the difference from it and
   * then replaces it, so rotation is incremental.
   */
  private int x, y;
  private boolean anima;
  private BufferedImage imagen = buddhabrot.getImagen();
  /**
   * Playback flag: set by play, cleared by pausa; the playback thread exits at its next check once
   * it is false.
   */
  private boolean reproduciendo;
  /**
   * Delay between frames in milliseconds. It starts at 6, and that number is what the
   * frames-per-second field first shows. validaFrecuenciaFotogramas replaces it with 1000/fps,
   * e.g. 6 fps gives 166 ms.
   */
  private int frecFotogrMs;
  /**
   * Observer angle captured when a drag starts; restored on right-click cancel or a refused
   * animation, and used as the animation's start angle.
   */
  private float[] anguloIniAnim;
  private float[] anguloFinAnim;
  /**
   * Target 3D model kept in a field so the generator thread created in seleccionBuda3DRealizada
   * can read it after the method returns.
   */
  private int siguienteBuda3D;
  private Font fuente;

  public BuddhaBrot4DApplet() {
    super();
    animador = new CreadorAnimacionBuddhaBrot4D(buddhabrot);
    reproduciendo = false;
    frecFotogrMs = 6;
    estadoPantalla = PANEL_ESPERANDO;
    anguloIniAnim = new float[2];
    anguloFinAnim = new float[2];
  }

  /**
   * Called from the panel's paint before drawing. In waiting and loading it keeps whatever imagen
   * was last assigned, so a running build never triggers a re-render. In preparing it re-renders
   * so a drag shows the live orientation, and in animating it shows the animation's current frame.
   */
  public void refrescaImagen() {
    switch (estadoPantalla) {
      case PANEL_ESPERANDO:
      case PANEL_CARGANDO:
        break;
      case PANEL_PREPARANDO:
        imagen = buddhabrot.getImagen();
        break;
      case PANEL_ANIMANDO:
        imagen = animacion.getFotogramaActual();
    }
  }

  /**
   * Preparing and animating draw axes without the fractal; loading draws the fractal without axes.
   * Waiting leaves the flags as the previous state or the caller set them, which is why several
   * callers clear both flags themselves before returning to waiting.
   */
  private void setEstadoPantalla(int nuevoEstadoPantalla) {
    estadoPantalla = nuevoEstadoPantalla;
    switch (estadoPantalla) {
      case PANEL_ESPERANDO:
        break;
      case PANEL_PREPARANDO:
        buddhabrot.setPintaBuddhaBrot(false);
        buddhabrot.setPintaEjes(true);
        break;
      case PANEL_CARGANDO:
        buddhabrot.setPintaBuddhaBrot(true);
        buddhabrot.setPintaEjes(false);
        break;
      case PANEL_ANIMANDO:
        buddhabrot.setPintaBuddhaBrot(false);
        buddhabrot.setPintaEjes(true);
    }	  
  }

  /**
   * Ignored while a drag or a build is in progress. Without animation the model is switched and
   * rendered at once. With animation, validaAngulo must pass; that call also pushes the angle into
   * the animator. Then a generator thread builds frames from the current model to the chosen one.
   * A refused angle returns to waiting with both flags off and the thumbnails cleared; the model
   * is left unchanged.
   */
  private void seleccionBuda3DRealizada(int buda3DSeleccionado) {
    if ((estadoPantalla == PANEL_PREPARANDO) || (estadoPantalla == PANEL_CARGANDO)) {
      return;
    }
    setEstadoPantalla(PANEL_CARGANDO);
    siguienteBuda3D = buda3DSeleccionado;
    if (anima) {
      boolean luzRoja = false;
      if (!validaAngulo()) {
        luzRoja = true;
      }
      if (luzRoja) {
        buddhabrot.setPintaBuddhaBrot(false);
        buddhabrot.setPintaEjes(false);
        imagen = buddhabrot.getImagen();
        etqAnguloInicial.setIcon(null);
        etqAnguloFinal.setIcon(null);
        repaint();
        setEstadoPantalla(PANEL_ESPERANDO);
        return;
      }
      barraProgreso.setValue(0);
      // Disables all model, density and animation controls while building. It captures a 90x90
      // axes thumbnail before switching the model and another after, then builds the 4D
      // transition. On success the state stays loading until play moves it on, which also ends the
      // progress poller.
      Thread generador = new Thread() {
        public void run() {
          desactivaControlesAnimacion();
          desactivaSeleccionBuda4D();
          desactivaSeleccionBuda3D();
          desactivaControlesDensidad();
          barProgresoAnim.setValue(0);
          etqReproduccion.setText("");
          etqAnguloInicial.setIcon(new ImageIcon(buddhabrot.getImagenEjes(new int[]{90,90})));
          int buda3DInicial = buddhabrot.getBuda3D();
          buddhabrot.setBuda3D(siguienteBuda3D);
          etqAnguloFinal.setIcon(new ImageIcon(buddhabrot.getImagenEjes(new int[]{90,90})));
          boolean resultado = animador.creaAnimacion4D(buda3DInicial,siguienteBuda3D);
          if (resultado) {
            buddhabrot.getImagen();
            activaControlesAnimacion();
            // Replaces any previous animation with the newly built frames; play then checks the
            // frames-per-second field before starting playback.
            animacion = new AnimacionBuddhaBrot4D(animador.getFotogramas());
            play();
          }
          else {
            setEstadoPantalla(PANEL_ESPERANDO);
            barraProgreso.setValue(0);
            // On failure the previous 3D model is restored, and its radio button selected again, so
            // the view and the radio buttons stay consistent with what is drawn.
            buddhabrot.setBuda3D(buda3DInicial);
            JRadioButton[] botones3D = {btnZrZiCr, btnZrZiCi, btnCrCiZr, btnCrCiZi};
            // The index assumes the four 3D model constants are consecutive, starting at
            // BUDA_3D_ZR_ZI_CR, in the same order as this button array.
            botones3D[buda3DInicial - BuddhaBrot4D.BUDA_3D_ZR_ZI_CR].setSelected(true);
            buddhabrot.setPintaBuddhaBrot(false);
            buddhabrot.setPintaEjes(false);
            imagen = buddhabrot.getImagen();
            etqAnguloInicial.setIcon(null);
            etqAnguloFinal.setIcon(null);
            repaint();
          }
          // Model and density selection are re-enabled on both success and failure, but the
          // animation buttons are re-enabled only on success.
          activaSeleccionBuda4D();
          activaSeleccionBuda3D();
          activaControlesDensidad();
        }
      };

      // Polls the animator's progress every 100 ms into the main bar; the do-while makes at least
      // one update before it checks the state, and it stops once the generator leaves
      // PANEL_CARGANDO.
      Thread indicador = new Thread() {
        public void run() {
          do {
            try {
              Thread.sleep(100);
            }
            catch (InterruptedException ex) {
            }
            barraProgreso.setValue(animador.getProgreso());
          } while (estadoPantalla == PANEL_CARGANDO);
        }
      };

      generador.start();
      indicador.start();
    }
    else {
      buddhabrot.setBuda3D(siguienteBuda3D);
      imagen = buddhabrot.getImagen();
      activaSeleccionBuda3D();
      setEstadoPantalla(PANEL_ESPERANDO);
    }
    repaint();
  }

  /**
   * Builds every panel with mostly absolute positions. It wires each control to the shared
   * renderer and state machine, then finishes with animation off and the animation buttons
   * disabled, because no animation exists yet.
   */
  public void init() {
    fuente = new Font("SansSerif", Font.PLAIN, 11);
//// ButtonGroup Modelos 4D
    btnBuddhaBrot = new JRadioButton(new AbstractAction("BuddhaBrot") {
      public void actionPerformed(ActionEvent evento) {
      	if (buddhabrot.getBuda4D() == BuddhaBrot4D.BUDDHABROT) {
      	  return;
      	}
        setEstadoPantalla(PANEL_CARGANDO);
        buddhabrot.setBuda4D(BuddhaBrot4D.BUDDHABROT);
        imagen = buddhabrot.getImagen();
        setEstadoPantalla(PANEL_ESPERANDO);
        repaint();
      }
    });
    btnBuddhaBrot.setSelected(true);
    btnBuddhaBrot.setFont(fuente);
    btnBuddhaGrama = new JRadioButton(new AbstractAction("BuddhaGrama") {
      public void actionPerformed(ActionEvent evento) {
      	if (buddhabrot.getBuda4D() == BuddhaBrot4D.BUDDHAGRAMA) {
      	  return;
      	}
        setEstadoPantalla(PANEL_CARGANDO);
        buddhabrot.setBuda4D(BuddhaBrot4D.BUDDHAGRAMA);
        imagen = buddhabrot.getImagen();
        setEstadoPantalla(PANEL_ESPERANDO);
        repaint();
      }
    });
    btnBuddhaGrama.setFont(fuente);
    btnBuddhaBrotNegativo = new JRadioButton(new AbstractAction("BuddhaBrot Negativo") {
      public void actionPerformed(ActionEvent evento) {
      	if (buddhabrot.getBuda4D() == BuddhaBrot4D.BUDDHABROT_NEGATIVO) {
      	  return;
      	}
        setEstadoPantalla(PANEL_CARGANDO);
        buddhabrot.setBuda4D(BuddhaBrot4D.BUDDHABROT_NEGATIVO);
        imagen = buddhabrot.getImagen();
        setEstadoPantalla(PANEL_ESPERANDO);
        repaint();
      }
    });
    btnBuddhaBrotNegativo.setFont(fuente);
    btnBuddhaBrotPrimitivo = new JRadioButton(new AbstractAction("BuddhaBrot Primitivo") {
      public void actionPerformed(ActionEvent evento) {
      	if (buddhabrot.getBuda4D() == BuddhaBrot4D.BUDDHABROT_PRIMITIVO) {
      	  return;
      	}
        setEstadoPantalla(PANEL_CARGANDO);
        buddhabrot.setBuda4D(BuddhaBrot4D.BUDDHABROT_PRIMITIVO);
        imagen = buddhabrot.getImagen();
        setEstadoPantalla(PANEL_ESPERANDO);
        repaint();
      }
    });
    btnBuddhaBrotPrimitivo.setFont(fuente);
    grupoModelos4D = new ButtonGroup();
    grupoModelos4D.add(btnBuddhaBrot);
    grupoModelos4D.add(btnBuddhaGrama);
    grupoModelos4D.add(btnBuddhaBrotNegativo);
    grupoModelos4D.add(btnBuddhaBrotPrimitivo);
    JPanel panelSeleccion4D = new JPanel();
    panelSeleccion4D.setBorder(BorderFactory.createTitledBorder("Selección modelo 4D"));
    panelSeleccion4D.setLayout(new GridLayout(2,2));
    panelSeleccion4D.setSize(275,82);
    panelSeleccion4D.setLocation(0,0);
    panelSeleccion4D.add(btnBuddhaBrot);
    panelSeleccion4D.add(btnBuddhaGrama);
    panelSeleccion4D.add(btnBuddhaBrotNegativo);
    panelSeleccion4D.add(btnBuddhaBrotPrimitivo);
//// ButtonGroup Modelos 3D
    btnZrZiCr = new JRadioButton(new AbstractAction("Zr Zi Cr") {
      public void actionPerformed(ActionEvent evento) {
      	if (buddhabrot.getBuda3D() == BuddhaBrot4D.BUDA_3D_ZR_ZI_CR) {
      	  return;
      	}
      	seleccionBuda3DRealizada(BuddhaBrot4D.BUDA_3D_ZR_ZI_CR);
      }
    });
    btnZrZiCr.setSelected(true);
    btnZrZiCr.setFont(fuente);
    btnZrZiCi = new JRadioButton(new AbstractAction("Zr Zi Ci") {
      public void actionPerformed(ActionEvent evento) {
      	if (buddhabrot.getBuda3D() == BuddhaBrot4D.BUDA_3D_ZR_ZI_CI) {
      	  return;
      	}
      	seleccionBuda3DRealizada(BuddhaBrot4D.BUDA_3D_ZR_ZI_CI);
      }
    });
    btnZrZiCi.setFont(fuente);
    btnCrCiZr = new JRadioButton(new AbstractAction("Cr Ci Zr") {
      public void actionPerformed(ActionEvent evento) {
      	if (buddhabrot.getBuda3D() == BuddhaBrot4D.BUDA_3D_CR_CI_ZR) {
      	  return;
      	}
      	seleccionBuda3DRealizada(BuddhaBrot4D.BUDA_3D_CR_CI_ZR);
      }
    });
    btnCrCiZr.setFont(fuente);
    btnCrCiZi = new JRadioButton(new AbstractAction("Cr Ci Zi") {
      public void actionPerformed(ActionEvent evento) {
      	if (buddhabrot.getBuda3D() == BuddhaBrot4D.BUDA_3D_CR_CI_ZI) {
      	  return;
      	}
      	seleccionBuda3DRealizada(BuddhaBrot4D.BUDA_3D_CR_CI_ZI);
      }
    });
    btnCrCiZi.setFont(fuente);
    grupoModelos3D = new ButtonGroup();
    grupoModelos3D.add(btnZrZiCr);
    grupoModelos3D.add(btnZrZiCi);
    grupoModelos3D.add(btnCrCiZr);
    grupoModelos3D.add(btnCrCiZi);
    JPanel panelSeleccion3D = new JPanel();
    panelSeleccion3D.setBorder(BorderFactory.createTitledBorder("Selección modelo 3D"));
    panelSeleccion3D.setLayout(new GridLayout(2,2));
    panelSeleccion3D.setSize(275,82);
    panelSeleccion3D.setLocation(0,82);
    panelSeleccion3D.add(btnZrZiCr);
    panelSeleccion3D.add(btnZrZiCi);
    panelSeleccion3D.add(btnCrCiZr);
    panelSeleccion3D.add(btnCrCiZi);
//// Relación de colores con densidades
    etqAltaDensidad = new JLabel("Alta");
    etqAltaDensidad.setHorizontalAlignment(JLabel.RIGHT);
    etqAltaDensidad.setFont(fuente);
    etqAltaDensidad.setSize(50,17);
    etqAltaDensidad.setLocation(5,22);
    etqMediaDensidad = new JLabel("Media");
    etqMediaDensidad.setHorizontalAlignment(JLabel.RIGHT);
    etqMediaDensidad.setFont(fuente);
    etqMediaDensidad.setSize(50,18);
    etqMediaDensidad.setLocation(5,38);
    etqBajaDensidad = new JLabel("Baja");
    etqBajaDensidad.setHorizontalAlignment(JLabel.RIGHT);
    etqBajaDensidad.setFont(fuente);
    etqBajaDensidad.setSize(50,18);
    etqBajaDensidad.setLocation(5,55);
    // Initially blue is high, green medium and red low density; the up and down buttons rebuild
    // this model rather than moving single items.
    lstDensidades = new JList(new String[]{AZUL, VERDE, ROJO});
    lstDensidades.setBorder(BorderFactory.createEtchedBorder());
    // Colours each entry's text by its channel name and paints selected rows gray instead of the
    // default selection colour.
    lstDensidades.setCellRenderer(new DefaultListCellRenderer() {
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        String texto;
        Component componente = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        texto = value.toString();
        if (texto.equals(ROJO)) {
          componente.setForeground(Color.RED);
        }
        else if (texto.equals(VERDE)) {
          componente.setForeground(Color.GREEN);
        }
        else if (texto.equals(AZUL)) {
          componente.setForeground(Color.BLUE);
        }
        componente.setBackground(isSelected ? Color.GRAY : Color.WHITE);
        return componente;
      }
    });
    lstDensidades.setSize(150,59);
    lstDensidades.setLocation(60,20);
    icoBtnSubeDens = getIcono("btnSubeDens.gif");
    // Moves the selected colours to the top, keeping their relative order, followed by the
    // unselected ones in their old order. It does nothing when nothing or everything is selected,
    // or when the selection is already at the top. Example: with [Azul, Verde, Rojo] and Rojo
    // selected, ordenColor becomes [0, 2, 1], and the new list is Rojo, Azul, Verde.
    btnSubeDens = new JButton(new AbstractAction() {
      public void actionPerformed(ActionEvent event) {
        int[] seleccion = lstDensidades.getSelectedIndices();
        if ((seleccion.length == 3) || lstDensidades.isSelectionEmpty()) {
          return;
        }
        if ((seleccion.length == 1) && (lstDensidades.getSelectedIndex() == 0)) {
          return;
        }
        if ((seleccion.length == 2) && (seleccion[0] == 0) && (seleccion[1] == 1)) {
          return;
        }
        setEstadoPantalla(PANEL_CARGANDO);
        int[] ordenColor = new int[3];
        int indice = 0;
        for (int i = 0; i < 3; i++) {
          if (lstDensidades.isSelectedIndex(i)) {
            ordenColor[indice++] = ((Integer) COLORES.get(lstDensidades.getModel().getElementAt(i))).intValue();
          }
        }
        for (int i = 0; i < 3; i++) {
          if (!lstDensidades.isSelectedIndex(i)) {
            ordenColor[indice++] = ((Integer) COLORES.get(lstDensidades.getModel().getElementAt(i))).intValue();
          }
        }
        // arrDens is indexed by channel, so arrDens[c] is the density band for channel c. It is
        // then passed to setDensidades in red, green, blue order. In the example above red gets
        // ALTA, blue MEDIA and green BAJA.
        int[][] arrDens = new int[3][];
        arrDens[ordenColor[0]] = BuddhaBrot4D.ALTA_DENSIDAD;
        arrDens[ordenColor[1]] = BuddhaBrot4D.MEDIA_DENSIDAD;
        arrDens[ordenColor[2]] = BuddhaBrot4D.BAJA_DENSIDAD;
        buddhabrot.setDensidades(arrDens[((Integer) COLORES.get(ROJO)).intValue()],arrDens[((Integer) COLORES.get(VERDE)).intValue()],arrDens[((Integer) COLORES.get(AZUL)).intValue()]);
        DefaultListModel modelo = new DefaultListModel();
        modelo.addElement(RGB[ordenColor[0]]);
        modelo.addElement(RGB[ordenColor[1]]);
        modelo.addElement(RGB[ordenColor[2]]);
        lstDensidades.setModel(modelo);
        imagen = buddhabrot.getImagen();
        setEstadoPantalla(PANEL_ESPERANDO);
        repaint();
      }
    });
    btnSubeDens.setIcon(icoBtnSubeDens);
    btnSubeDens.setSize(25,25);
    btnSubeDens.setLocation(210, 20);
    icoBtnBajaDens = getIcono("btnBajaDens.gif");
    // Mirror of the up button: it fills ordenColor from the bottom, selected colours first,
    // scanning upward so their relative order is kept. Example: with [Azul, Verde, Rojo] and Azul
    // selected, ordenColor[2] is 2 (Azul), then Rojo and Verde fill slots 1 and 0, giving Verde,
    // Rojo, Azul.
    btnBajaDens = new JButton(new AbstractAction() {
      public void actionPerformed(ActionEvent event) {
        int[] seleccion = lstDensidades.getSelectedIndices();
        if ((seleccion.length == 3) || lstDensidades.isSelectionEmpty()) {
          return;
        }
        if ((seleccion.length == 1) && (lstDensidades.getSelectedIndex() == 2)) {
          return;
        }
        if ((seleccion.length == 2) && (seleccion[0] == 1) && (seleccion[1] == 2)) {
          return;
        }
        setEstadoPantalla(PANEL_CARGANDO);
        int[] ordenColor = new int[3];
        int indice = 2;
        for (int i = 2; i >= 0; i--) {
          if (lstDensidades.isSelectedIndex(i)) {
            ordenColor[indice--] = ((Integer) COLORES.get(lstDensidades.getModel().getElementAt(i))).intValue();
          }
        }
        for (int i = 2; i >= 0; i--) {
          if (!lstDensidades.isSelectedIndex(i)) {
            ordenColor[indice--] = ((Integer) COLORES.get(lstDensidades.getModel().getElementAt(i))).intValue();
          }
        }
        int[][] arrDens = new int[3][];
        arrDens[ordenColor[0]] = BuddhaBrot4D.ALTA_DENSIDAD;
        arrDens[ordenColor[1]] = BuddhaBrot4D.MEDIA_DENSIDAD;
        arrDens[ordenColor[2]] = BuddhaBrot4D.BAJA_DENSIDAD;
        buddhabrot.setDensidades(arrDens[((Integer) COLORES.get(ROJO)).intValue()],arrDens[((Integer) COLORES.get(VERDE)).intValue()],arrDens[((Integer) COLORES.get(AZUL)).intValue()]);
        DefaultListModel modelo = new DefaultListModel();
        modelo.addElement(RGB[ordenColor[0]]);
        modelo.addElement(RGB[ordenColor[1]]);
        modelo.addElement(RGB[ordenColor[2]]);
        lstDensidades.setModel(modelo);
        imagen = buddhabrot.getImagen();
        setEstadoPantalla(PANEL_ESPERANDO);
        repaint();
      }
    });
    btnBajaDens.setIcon(icoBtnBajaDens);
    btnBajaDens.setSize(25,25);
    btnBajaDens.setLocation(210, 52);
    JPanel panelDensidadColor = new JPanel();
    panelDensidadColor.setBorder(BorderFactory.createTitledBorder("Relación colores-N"));
    panelDensidadColor.setLayout(null);
    panelDensidadColor.setSize(275,86);
    panelDensidadColor.setLocation(0,164);
    panelDensidadColor.add(etqAltaDensidad);
    panelDensidadColor.add(etqMediaDensidad);
    panelDensidadColor.add(etqBajaDensidad);
    panelDensidadColor.add(lstDensidades);
    panelDensidadColor.add(btnSubeDens);
    panelDensidadColor.add(btnBajaDens);
//// Animación
    chkAnim = new JCheckBox(new AbstractAction("Animar") {
      public void actionPerformed(ActionEvent evento) {
        setAnima(chkAnim.isSelected());
      }
    });
    chkAnim.setSelected(anima);
    chkAnim.setFont(fuente);
    chkAnim.setSize(65,20);
    chkAnim.setLocation(5,20);
    etqAngAnim1 = new JLabel("Ángulo de rotación (en º)");
    etqAngAnim1.setFont(fuente);
    etqAngAnim1.setSize(135,20);
    etqAngAnim1.setLocation(10,45);
    txtAngAnim = new JTextArea();
    // Accepts an insertion only if the whole resulting text parses with Float.parseFloat;
    // otherwise the keystroke or paste is dropped silently. Deletions are not filtered, so the
    // field can end up empty, a case validaAngulo checks.
    txtAngAnim.setDocument(new PlainDocument() {
      public void insertString(int offs, String cadena, AttributeSet atributos) throws BadLocationException {
        String textoTemp,texto;
        textoTemp = txtAngAnim.getText();
        texto = textoTemp.substring(0,offs) + cadena + textoTemp.substring(offs,textoTemp.length());
        try {
          Float.parseFloat(texto);
        }
        catch (NumberFormatException ex) {
          return;
        }
        super.insertString(offs,cadena,atributos);
      }
    });
    txtAngAnim.setBorder(BorderFactory.createEtchedBorder());
    txtAngAnim.setFont(fuente);
    // The animator's angle is stored in radians and shown here rounded to whole degrees.
    txtAngAnim.setText(String.valueOf((int) Math.round(Math.toDegrees(animador.getAnguloAnimacion()))));
    txtAngAnim.setSize(50,20);
    txtAngAnim.setLocation(145,45);
    etqAngAnim2 = new JLabel(" (aprox.)");
    etqAngAnim2.setFont(fuente);
    etqAngAnim2.setSize(50,20);
    etqAngAnim2.setLocation(200,45);
    etqFrecFot1 = new JLabel("Fotogramas por segundo");
    etqFrecFot1.setFont(fuente);
    etqFrecFot1.setSize(135,20);
    etqFrecFot1.setLocation(10,65);
    txtFrecFot = new JTextArea();
    // Same insertion check as the angle field but with Integer.parseInt, so only whole numbers can
    // be typed in.
    txtFrecFot.setDocument(new PlainDocument() {
      public void insertString(int offs, String cadena, AttributeSet atributos) throws BadLocationException {
        String textoTemp,texto;
        textoTemp = txtFrecFot.getText();
        texto = textoTemp.substring(0,offs) + cadena + textoTemp.substring(offs,textoTemp.length());
        try {
          Integer.parseInt(texto);
        }
        catch (NumberFormatException ex) {
          return;
        }
        super.insertString(offs,cadena,atributos);
      }
    });
    txtFrecFot.setBorder(BorderFactory.createEtchedBorder());
    txtFrecFot.setFont(fuente);
    txtFrecFot.setText(String.valueOf(frecFotogrMs));
    txtFrecFot.setSize(50,20);
    txtFrecFot.setLocation(145,65);
    // The start and end labels show 90x90 axes thumbnails of the orientations an animation runs
    // between; they are cleared when a build is refused or fails.
    etqAnguloInicial = new JLabel();
    etqAnguloInicial.setSize(90,90);
    etqAnguloInicial.setLocation(25,17);
    icoFlechaAngulo = getIcono("etqFlechaAngulo.gif");
    etqFlechaAngulo = new JLabel(icoFlechaAngulo);
    etqFlechaAngulo.setSize(20,90);
    etqFlechaAngulo.setLocation(120,17);
    etqAnguloFinal = new JLabel();
    etqAnguloFinal.setSize(90,90);
    etqAnguloFinal.setLocation(145,17);
    barProgresoAnim = new JProgressBar();
    barProgresoAnim.setStringPainted(false);
    barProgresoAnim.setSize(240,20);
    barProgresoAnim.setLocation(10,112);
    icoBtnAtras = getIcono("btnAtras.gif");
    // Pauses playback and forces the animating state so paint shows frames, then steps back one
    // frame. The bar uses (n-1)*100/(total-1): frame 5 of 11 gives 4*100/10 = 40. The button is
    // only enabled once an animation exists, through refrescaControlesAnimacion.
    btnAtras = new JButton(new AbstractAction() {
      public void actionPerformed(ActionEvent evento) {
        if (reproduciendo) {
          pausa();
        }
        if (estadoPantalla != PANEL_ANIMANDO) {
          setEstadoPantalla(PANEL_ANIMANDO);
        }
        animacion.anteriorFotograma();
        refrescaControlesAnimacion();
        repaint();
        barProgresoAnim.setValue((animacion.getNumeroFotogramaActual()-1)*100/(animacion.getTotalFotogramas()-1));
        etqReproduccion.setText(animacion.getNumeroFotogramaActual()+" de "+animacion.getTotalFotogramas());
      }
    });
    btnAtras.setIcon(icoBtnAtras);
    btnAtras.setSize(35,40);
    btnAtras.setLocation(10,132);
    icoBtnPlay = getIcono("btnPlay.gif");
    icoBtnPausa = getIcono("btnPausa.gif");
    // Single toggle: its icon is swapped between play and pause by play and pausa, which also set
    // the reproduciendo flag it tests.
    btnPlayPausa = new JButton(new AbstractAction() {
      public void actionPerformed(ActionEvent evento) {
        if (reproduciendo) {
          pausa();
        }
        else {
          play();
        }
      }
    });
    btnPlayPausa.setIcon(icoBtnPlay);
    btnPlayPausa.setSize(35,40);
    btnPlayPausa.setLocation(45,132);
    icoBtnAdelante = getIcono("btnAdelante.gif");
    // Same as the back button but advancing one frame; refrescaControlesAnimacion disables it on
    // the last frame.
    btnAdelante = new JButton(new AbstractAction() {
      public void actionPerformed(ActionEvent evento) {
        if (reproduciendo) {
          pausa();
        }
        if (estadoPantalla != PANEL_ANIMANDO) {
          setEstadoPantalla(PANEL_ANIMANDO);
        }
        animacion.siguienteFotograma();
        refrescaControlesAnimacion();
        repaint();
        barProgresoAnim.setValue((animacion.getNumeroFotogramaActual()-1)*100/(animacion.getTotalFotogramas()-1));
        etqReproduccion.setText(animacion.getNumeroFotogramaActual()+" de "+animacion.getTotalFotogramas());
      }
    });
    btnAdelante.setIcon(icoBtnAdelante);
    btnAdelante.setSize(35,40);
    btnAdelante.setLocation(80,132);
    etqReproduccion = new JLabel();
    etqReproduccion.setHorizontalAlignment(JLabel.CENTER);
    etqReproduccion.setSize(125,40);
    etqReproduccion.setLocation(115,132);
    JPanel panelControlAnimacion = new JPanel();
    panelControlAnimacion.setBorder(BorderFactory.createTitledBorder("Controles animación"));
    panelControlAnimacion.setLayout(null);
    panelControlAnimacion.setSize(265,177);
    panelControlAnimacion.setLocation(5,95);
    panelControlAnimacion.add(etqAnguloInicial);
    panelControlAnimacion.add(etqFlechaAngulo);
    panelControlAnimacion.add(etqAnguloFinal);
    panelControlAnimacion.add(barProgresoAnim);
    panelControlAnimacion.add(btnAtras);
    panelControlAnimacion.add(btnPlayPausa);
    panelControlAnimacion.add(btnAdelante);
    panelControlAnimacion.add(etqReproduccion);
    JPanel panelAnimacion = new JPanel();
    panelAnimacion.setBorder(BorderFactory.createTitledBorder("Animación BuddhaBrot"));
    panelAnimacion.setLayout(null);
    panelAnimacion.setSize(275,277);
    panelAnimacion.setLocation(0,250);
    panelAnimacion.add(chkAnim);
    panelAnimacion.add(etqAngAnim1);
    panelAnimacion.add(txtAngAnim);
    panelAnimacion.add(etqAngAnim2);
    panelAnimacion.add(etqFrecFot1);
    panelAnimacion.add(txtFrecFot);
    panelAnimacion.add(panelControlAnimacion);
    ImageIcon tituloIcon = getIcono("BBrot4DTitulo.gif");
    JLabel etiquetaTitulo = new JLabel();
    etiquetaTitulo.setIcon(tituloIcon);
    JPanel panelTitulo = new JPanel();
    panelTitulo.setSize(380,120);
    panelTitulo.setLocation(0,0);
    panelTitulo.add(etiquetaTitulo);
    // paint is overridden without calling the superclass, so each repaint just refreshes imagen
    // according to the state and draws it at the panel's origin.
    panelBuda = new JPanel() {
      public void paint(Graphics graficos) {
        refrescaImagen();
        graficos.drawImage(imagen,0,0,this);
      }
    };
    // Presses are ignored during a build. A left press starts a drag: it enters preparing, records
    // the pointer and the starting angle, and with animation on pauses playback and shows the
    // start thumbnail. A right press during a drag cancels it and restores the starting angle. The
    // left button's later release then meets the waiting state and is ignored.
    panelBuda.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent evento) {
        if (estadoPantalla == PANEL_CARGANDO) {
          return;
        }
      	if (evento.getButton() == MouseEvent.BUTTON1) {
          setEstadoPantalla(PANEL_PREPARANDO);
          x = evento.getX();
          y = evento.getY();
          anguloIniAnim = buddhabrot.getAnguloObservador();
          if (anima) {
            pausa();
            etqAnguloInicial.setIcon(new ImageIcon(buddhabrot.getImagenEjes(new int[]{90,90})));
            etqAnguloFinal.setIcon(null);
          }
      	}
        if (evento.getButton() == MouseEvent.BUTTON3) {
          if (estadoPantalla == PANEL_PREPARANDO) {
            setEstadoPantalla(PANEL_ESPERANDO);
            if (anima) {
              etqAnguloInicial.setIcon(null);
            }
            buddhabrot.setAnguloObservador(anguloIniAnim);
            buddhabrot.setPintaBuddhaBrot(false);
            buddhabrot.setPintaEjes(false);
            imagen = buddhabrot.getImagen();
          }
        }
        repaint();
      }
      // Acts only at the end of a drag, entering loading so the fractal is rendered without axes.
      // With animation on, an unchanged angle or an invalid animation angle restores the start
      // angle and returns to waiting. Otherwise a generator thread builds frames from the start to
      // the end angle.
      public void mouseReleased(MouseEvent evento) {
        if (estadoPantalla != PANEL_PREPARANDO) {
          return;
        }
        setEstadoPantalla(PANEL_CARGANDO);
        anguloFinAnim = buddhabrot.getAnguloObservador();
        if (anima) {
          boolean luzRoja = false;
          if ((anguloIniAnim[0] == anguloFinAnim[0]) && (anguloIniAnim[1] == anguloFinAnim[1])) {
            luzRoja = true;
          }
          if (!validaAngulo()) {
            luzRoja = true;
          }
          if (luzRoja) {
            buddhabrot.setAnguloObservador(anguloIniAnim);
            buddhabrot.setPintaBuddhaBrot(false);
            buddhabrot.setPintaEjes(false);
            imagen = buddhabrot.getImagen();
            etqAnguloInicial.setIcon(null);
            repaint();
            setEstadoPantalla(PANEL_ESPERANDO);
            return;
          }
          barraProgreso.setValue(0);
          // Only the end thumbnail is set here, because the start one was drawn when the drag
          // began. Control re-enabling and the progress-polling thread follow the same pattern as
          // in the 3D model switch.
          Thread generador = new Thread() {
            public void run() {
              desactivaControlesAnimacion();
              desactivaSeleccionBuda4D();
              desactivaSeleccionBuda3D();
              desactivaControlesDensidad();
              barProgresoAnim.setValue(0);
              etqReproduccion.setText("");
              etqAnguloFinal.setIcon(new ImageIcon(buddhabrot.getImagenEjes(new int[]{90,90})));
              boolean resultado = animador.creaAnimacion(anguloIniAnim,anguloFinAnim);
              if (resultado) {
                buddhabrot.getImagen();
                activaControlesAnimacion();
                animacion = new AnimacionBuddhaBrot4D(animador.getFotogramas());
                play();
              }
              else {
                barraProgreso.setValue(0);
                buddhabrot.setPintaBuddhaBrot(false);
                buddhabrot.setPintaEjes(false);
                imagen = buddhabrot.getImagen();
                repaint();
                setEstadoPantalla(PANEL_ESPERANDO);
              }
              activaSeleccionBuda4D();
              activaSeleccionBuda3D();
              activaControlesDensidad();
            }
          };
          Thread indicador = new Thread() {
            public void run() {
              do {
                try {
                  Thread.sleep(100);
                }
                catch (InterruptedException ex) {
                }
                barraProgreso.setValue(animador.getProgreso());
              } while (estadoPantalla == PANEL_CARGANDO);
            }
          };
          generador.start();
          indicador.start();
        }
        else {
          // Without animation, an unchanged angle clears both flags before rendering, while a
          // changed angle keeps the loading flags (fractal on, axes off), so the fractal is
          // rendered at the new orientation.
          if ((anguloIniAnim[0] == anguloFinAnim[0]) && (anguloIniAnim[1] == anguloFinAnim[1])) {
            buddhabrot.setPintaBuddhaBrot(false);
            buddhabrot.setPintaEjes(false);
          }
          setEstadoPantalla(PANEL_ESPERANDO);
          imagen = buddhabrot.getImagen();
        }
        repaint();
      }
    }
    );
    panelBuda.addMouseMotionListener(new MouseMotionAdapter() {
      public void mouseDragged(MouseEvent evento) {
        if (estadoPantalla != PANEL_PREPARANDO) {
          return;
        }
        // Horizontal motion rotates about X and vertical motion about Y, each pixel scaled by
        // _1_GRADO; the repaint then re-renders through refrescaImagen because the state is
        // preparing.
        buddhabrot.rotaX((float) ((evento.getX()-x)*BuddhaBrot4D._1_GRADO)); // Pasamos de píxeles a radianes.
        buddhabrot.rotaY((float) ((evento.getY()-y)*BuddhaBrot4D._1_GRADO));
        x = evento.getX();
        y = evento.getY();
        panelBuda.repaint();
      }
    });
    panelBuda.setSize(380,380);
    panelBuda.setLocation(0,120);
    barraProgreso = new JProgressBar();
    barraProgreso.setStringPainted(true);
    barraProgreso.setSize(255,25);
    barraProgreso.setLocation(0,500);
    // Only forwards a cancel request when the animator reports a build in progress; the generator
    // thread's failure branch handles a false result from the build.
    btnCancelaAnim = new JButton(new AbstractAction("Cancela animación") {
      public void actionPerformed(ActionEvent evento) {
        if (animador.estaCreandoAnimacion()) {
          animador.cancelaCreacionAnimacion();
        }
      }
    });
    btnCancelaAnim.setFont(fuente);
    btnCancelaAnim.setSize(125,25);
    btnCancelaAnim.setLocation(255,500);
    JPanel panelImagen = new JPanel();
    panelImagen.setLayout(null);
    panelImagen.setSize(380,525);
    panelImagen.setLocation(0,0);
    panelImagen.add(panelTitulo);
    panelImagen.add(panelBuda);
    panelImagen.add(barraProgreso);
    panelImagen.add(btnCancelaAnim);
    JPanel panelControles = new JPanel();
    panelControles.setLayout(null);
    panelControles.setSize(324,525);
    panelControles.setLocation(380,0);
    panelControles.add(panelSeleccion4D);
    panelControles.add(panelSeleccion3D);
    panelControles.add(panelDensidadColor);
    panelControles.add(panelAnimacion);
    // The content pane uses absolute layout: the 380-pixel-wide image column on the left and the
    // controls column starting at x = 380.
    getContentPane().setLayout(null);
    getContentPane().add(panelImagen);
    getContentPane().add(panelControles);
    // Finishes in a consistent start state: animation off with the checkbox matching, animation
    // buttons disabled because animacion is still null, and 3D selection enabled.
    setAnima(false);
    chkAnim.setSelected(anima);
    refrescaControlesAnimacion();
    activaSeleccionBuda3D();
  }

  /**
   * Returns false, after a warning dialog, for an empty field or an angle outside 5 to 45 degrees.
   * A valid angle is converted to radians and stored in the animator, so this must run before each
   * build: 30 degrees becomes about 0.5236 radians.
   */
  private boolean validaAngulo() {
    boolean retorno = true;
    String angStr = txtAngAnim.getText();
    if (angStr.equals("")) {
      JOptionPane.showMessageDialog(this,"El ángulo debe estar entre 5 y 45º.","BuddhaBrot4D - Ángulo inválido",JOptionPane.WARNING_MESSAGE);
      retorno = false;
    }
    else {
      float angulo = Float.parseFloat(angStr);
      if ((angulo < 5) || (angulo > 45)) {
        JOptionPane.showMessageDialog(this,"El ángulo debe estar entre 5 y 45º.","BuddhaBrot4D - Ángulo inválido",JOptionPane.WARNING_MESSAGE);
        retorno = false;
      }
      else {
        animador.setAnguloAnimacion((float) Math.toRadians(angulo));
      }
    }
    return retorno;
  }

  /**
   * Accepts 4 to 12 frames per second and stores the delay as 1000/fps with integer division: 8
   * gives 125 ms, 12 gives 83 ms and 4 gives 250 ms. Empty or out-of-range values show a warning
   * and leave frecFotogrMs unchanged.
   */
  private boolean validaFrecuenciaFotogramas() {
    boolean retorno = true;
    String interMsStr = txtFrecFot.getText();
    if (interMsStr.equals("")) {
      JOptionPane.showMessageDialog(this,"Debe haber entre 4 y 12 fotogramas por segundo."
        ,"BuddhaBrot4D - Fotogramas por segundo inválido",JOptionPane.WARNING_MESSAGE);
      retorno = false;
    }
    else {
      int fotSeg = Integer.parseInt(interMsStr);
      if ((fotSeg < 4) || (fotSeg > 12)) {
        JOptionPane.showMessageDialog(this,"Debe haber entre 4 y 12 fotogramas por segundo."
          ,"BuddhaBrot4D - Fotogramas por segundo inválidos",JOptionPane.WARNING_MESSAGE);
        retorno = false;
      }
      else {
        frecFotogrMs = 1000/fotSeg;
      }
    }
    return retorno;
  }

  private void play() {
    if (animacion == null) {
      return;
    }
    // Playback does not start until the frames-per-second field holds a valid value, which also
    // refreshes frecFotogrMs. A newly built animation is then left paused on its first frame.
    if (!validaFrecuenciaFotogramas()) {
      if (estadoPantalla == PANEL_CARGANDO) {
        setEstadoPantalla(PANEL_ANIMANDO);
      }
      return;
    }
    btnPlayPausa.setIcon(icoBtnPausa);
    reproduciendo = true;
    setEstadoPantalla(PANEL_ANIMANDO);
    // Restarts from the beginning when already on the last frame. Each pass shows the current
    // frame, updates the buttons, label and bar, sleeps, then advances. When there is no next
    // frame the loop ends and pausa resets the flag and icon, leaving the last frame displayed.
    Thread hilo = new Thread() {
      public void run() {
        if (!animacion.haySiguienteFotograma()) {
          animacion.reset();
        }
        do {
          if (!reproduciendo) {
            return;
          }
          refrescaControlesAnimacion();
          panelBuda.repaint();
          etqReproduccion.setText(animacion.getNumeroFotogramaActual()+" de "+animacion.getTotalFotogramas());
          barProgresoAnim.setValue((animacion.getNumeroFotogramaActual()-1)*100/(animacion.getTotalFotogramas()-1));
          if (reproduciendo) {
            try {
              Thread.sleep(frecFotogrMs);
            }
            catch (InterruptedException ex) {
            }
          }
        } while (animacion.siguienteFotograma());
        pausa();
      }      
    };
    hilo.start();
  }

  /**
   * Does not stop the thread directly; the playback loop sees the cleared flag at its next check,
   * after the sleep in progress.
   */
  private void pausa() {
    reproduciendo = false;
    btnPlayPausa.setIcon(icoBtnPlay);
  }

  private void setAnima(boolean nuevoAnima) {
    anima = nuevoAnima;
  }

  /**
   * The enable and disable helpers below come in pairs. The generator threads call the disabling
   * ones before a build and the enabling ones afterwards, so no model, density or playback change
   * can reach the shared renderer mid-build.
   */
  private void desactivaSeleccionBuda3D() {
    btnZrZiCr.setEnabled(false);
    btnZrZiCi.setEnabled(false);
    btnCrCiZr.setEnabled(false);
    btnCrCiZi.setEnabled(false);
  }

  private void activaSeleccionBuda3D() {
    btnZrZiCr.setEnabled(true);
    btnZrZiCi.setEnabled(true);
    btnCrCiZr.setEnabled(true);
    btnCrCiZi.setEnabled(true);
  }
  
  private void activaControlesAnimacion() {
    btnAtras.setEnabled(true);
    btnPlayPausa.setEnabled(true);
    btnAdelante.setEnabled(true);
  }
  
  private void desactivaControlesAnimacion() {
    btnAtras.setEnabled(false);
    btnPlayPausa.setEnabled(false);
    btnAdelante.setEnabled(false);
  }

  private void activaControlesDensidad() {
    lstDensidades.setEnabled(true);
    btnSubeDens.setEnabled(true);
    btnBajaDens.setEnabled(true);
  }
  
  private void desactivaControlesDensidad() {
    lstDensidades.setEnabled(false);
    btnSubeDens.setEnabled(false);
    btnBajaDens.setEnabled(false);
  }
  
  private void activaSeleccionBuda4D() {
    btnBuddhaBrot.setEnabled(true);
    btnBuddhaGrama.setEnabled(true);
    btnBuddhaBrotNegativo.setEnabled(true);
    btnBuddhaBrotPrimitivo.setEnabled(true);
  }
  
  private void desactivaSeleccionBuda4D() {
    btnBuddhaBrot.setEnabled(false);
    btnBuddhaGrama.setEnabled(false);
    btnBuddhaBrotNegativo.setEnabled(false);
    btnBuddhaBrotPrimitivo.setEnabled(false);
  }

  /**
   * Enables back and forward only when a neighbouring frame exists, and play whenever the
   * animation has any frames; everything is disabled while no animation has been built.
   */
  private void refrescaControlesAnimacion() {
    if (animacion == null) {
      desactivaControlesAnimacion();
      return;
    }
    if (animacion.hayAnteriorFotograma()) {
      btnAtras.setEnabled(true);
    }
    else {
      btnAtras.setEnabled(false);
    }
    if (animacion.haySiguienteFotograma()) {
      btnAdelante.setEnabled(true);
    }
    else {
      btnAdelante.setEnabled(false);
    }
    if (animacion.getTotalFotogramas() == 0) {
      btnPlayPausa.setEnabled(false);
    }
    else {
      btnPlayPausa.setEnabled(true);
    }
  }

  /**
   * The name has no leading slash, so Class.getResource resolves it relative to this class's
   * package.
   */
  public static ImageIcon getIcono(String nombreIcono){
    URL url = BuddhaBrot4DApplet.class.getResource(nombreIcono);
    return new ImageIcon(url);
  }

  /**
   * Side length in pixels of the renderer's square image, used for both dimensions in the renderer
   * field's initializer.
   */
  public static final int TOTAL_IMG_SIZE = 570;

  private JPanel panelBuda;
  /**
   * Progress of an animation build, written by the polling threads; barProgresoAnim further down
   * shows playback position instead.
   */
  private JProgressBar barraProgreso;
  private JButton btnCancelaAnim;
  private ButtonGroup grupoModelos4D;
  private JRadioButton btnBuddhaBrot;
  private JRadioButton btnBuddhaGrama;
  private JRadioButton btnBuddhaBrotNegativo;
  private JRadioButton btnBuddhaBrotPrimitivo;
  private ButtonGroup grupoModelos3D;
  private JRadioButton btnZrZiCr;
  private JRadioButton btnZrZiCi;
  private JRadioButton btnCrCiZr;
  private JRadioButton btnCrCiZi;
  private JLabel etqAngAnim1;
  private JTextArea txtAngAnim;
  private JLabel etqAngAnim2;
  private JLabel etqFrecFot1;
  private JTextArea txtFrecFot;
  private ImageIcon icoFlechaAngulo;
  private JLabel etqAnguloInicial;
  private JLabel etqFlechaAngulo;
  private JLabel etqAnguloFinal;
  private ImageIcon icoBtnAtras;
  private ImageIcon icoBtnAdelante;
  private ImageIcon icoBtnPlay;
  private ImageIcon icoBtnPausa;
  private JProgressBar barProgresoAnim;
  private JButton btnAtras;
  private JButton btnPlayPausa;
  private JButton btnAdelante;
  private JLabel etqReproduccion;
  private ImageIcon icoBtnSubeDens;
  private ImageIcon icoBtnBajaDens;
  private JLabel etqAltaDensidad;
  private JLabel etqMediaDensidad;
  private JLabel etqBajaDensidad;
  /**
   * Its model is replaced on each density move, and the row order is what both move buttons read
   * to rebuild the channel-to-density mapping.
   */
  private JList lstDensidades;
  private JButton btnSubeDens;
  private JButton btnBajaDens;
  private JCheckBox chkAnim;
}
