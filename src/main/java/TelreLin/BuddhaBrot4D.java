/*
 * Renders Buddhabrot-style density images from stored orbit samples, viewed as a 3D projection of
 * three of the four orbit values Zr, Zi, Cr and Ci. setBuda4D loads a serialized trajectory
 * resource and sets the color factor, setBuda3D picks the axis triple and its labels, and
 * setDensidades hands per-channel bound pairs to the loaded file. A paint copies the shared
 * settings under the object lock, iterates z = z² + c for every red, green and blue sample, counts
 * each projected iterate in a per-channel grid, then scales the three grids into one 380-pixel RGB
 * image. pintaBuddhaBrot4D does the same while blending two axis triples by a rotation angle, and
 * getImagen wraps the latest paint and can overlay projected axes. Both paint methods share one
 * busy flag, so an overlapping call returns null instead of painting.
 */
package TelreLin;

import FenleRex.ArrayUtil.ArrayUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ObjectInputStream;
import java.net.URL;
import java.util.Date;

/**
 * Holds mutable view state shared between callers. The setters that take the object lock cannot
 * change it while a paint copies its settings, and the long projection work then runs on local
 * copies without holding the lock.
 */
public class BuddhaBrot4D{
  /**
   * Side of every returned image. The copy loops read counting-grid indices LEFT_IMG_BOUND through
   * RIGHT_IMG_BOUND - 1, that is 95 to 474, so the grid needs at least 475 cells on each side.
   * With a 570 grid the offset center 285 equals 95 + HALF_IMG_SIZE, so the crop is centered on
   * the origin.
   */
  public static final int IMG_SIZE = 380;
  public static final int HALF_IMG_SIZE = IMG_SIZE / 2;
  public static final int LEFT_IMG_BOUND = 95;
  public static final int RIGHT_IMG_BOUND = LEFT_IMG_BOUND + IMG_SIZE;
  
  /**
   * Mode values for setBuda4D, each selecting a resource file and a color factor. They are
   * distinct from the 3D view values 4 to 7 below.
   */
  public static final int BUDDHABROT = 0;
  public static final int BUDDHAGRAMA = 1;
  public static final int BUDDHABROT_NEGATIVO = 2;
  public static final int BUDDHABROT_PRIMITIVO = 3;
  
  /**
   * View values for setBuda3D and for the two arguments of pintaBuddhaBrot4D. Each name lists the
   * x, y and z axes in the order that setBuda3D gives to setNombresEjes.
   */
  public static final int BUDA_3D_ZR_ZI_CR = 4;
  public static final int BUDA_3D_ZR_ZI_CI = 5;
  public static final int BUDA_3D_CR_CI_ZR = 6;
  public static final int BUDA_3D_CR_CI_ZI = 7;

  /**
   * Bound pairs handed as two ints to the trajectory file's setNs methods. The three ranges touch
   * without overlapping: 500 to 1000, 1001 to 2500 and 2501 to 5000. The constructor gives red the
   * low pair, green the medium pair and blue the high pair.
   */
  public static final int[] ALTA_DENSIDAD = {2501, 5000};
  public static final int[] MEDIA_DENSIDAD = {1001, 2500};
  public static final int[] BAJA_DENSIDAD = {500, 1000};

  /**
   * Per-mode divisor in the channel scale 255 / (peak × factor), so any count at or above factor ×
   * peak saturates. For FACTOR_COLOR_BUDDHABROT with a peak of 1000, counts of 400 and above clip
   * to 255 and a count of 200 gives 127.
   */
  public static final float FACTOR_COLOR_BUDDHABROT = 0.4f;
  public static final float FACTOR_COLOR_BUDDHAGRAMA = 0.7f;
  public static final float FACTOR_COLOR_BUDDHABROT_NEGATIVO = 0.3f;
  public static final float FACTOR_COLOR_BUDDHABROT_PRIMITIVO = 0.5f;
  
  /**
   * Angles are in radians. _360_GRADOS is the upper wrap limit used by simplificaAngulo.
   */
  public static final double _1_GRADO = Math.PI / 180;
  public static final double _10_GRADOS = 10 * _1_GRADO;
  public static final double _360_GRADOS = 2 * Math.PI;

  /**
   * Source of per-channel C samples and iteration counts, and of Z start values when it is the
   * BuddhaGrama subclass. setBuda4D replaces it on every mode change.
   */
  private ArchivoTrayectorias trayectorias;
  /**
   * Observer angles in radians. Index 0 tilts the third axis into the vertical screen coordinate,
   * and index 1 turns the plane of the first two axes. Every write goes through simplificaAngulo,
   * which keeps each value in [0, 2π).
   */
  private float[] anguloObservador = {0, 0};
  private boolean pintaEjes = false;
  private String nombreEjeX, nombreEjeY, nombreEjeZ;
  private int buda3D, buda4D;
  /**
   * The bound pairs are held by reference and applied again each time setBuda4D loads a file.
   */
  private int[] densidadRojo, densidadVerde, densidadAzul;
  private float factorColor;
  /**
   * Last image a paint returned. getImagen draws it whenever it skips painting or the paint
   * returns null.
   */
  private BufferedImage imagenBuda;
  private boolean pintaBuda = true;
  /**
   * Busy flag for both paint methods. It is set under the lock but cleared in a finally block
   * without it; volatile makes that clear visible to the next thread that checks it.
   */
  private volatile boolean estaPintando;
  /**
   * Counting-grid size. factor and offset map an orbit value v to the index v × side / 5.65 + side
   * / 2, so a span of 5.65 units centered on 0 fills the grid.
   */
  private int[] ladoImagen;
  private float[] factor;
  private float[] offset;

  /**
   * The array passed in is kept by reference, not copied, and its two entries size the grid, the
   * scale factors and the initial image.
   */
  public BuddhaBrot4D(int[] nuevoLadoImagen){
    ladoImagen = nuevoLadoImagen;
    // Example: a 570 side gives a factor of about 100.9 and an offset of 285. The value -1.883
    // lands on index 95 and +1.883 on about 475, which is the visible crop.
    factor = new float[]{ladoImagen[0] / 5.65f, ladoImagen[1] / 5.65f};
    offset = new float[]{(float)ladoImagen[0] / 2, (float)ladoImagen[1] / 2};
    // Starts as an all-black image of grid size and is shown until the first paint succeeds.
    imagenBuda = new BufferedImage(ladoImagen[0], ladoImagen[1], BufferedImage.TYPE_INT_RGB);
    // Densities must be assigned before setBuda4D runs, because it reads these arrays to configure
    // the file it loads. A null array there would throw inside its try block, and the exception
    // would be printed.
    densidadRojo = BAJA_DENSIDAD;
    densidadVerde = MEDIA_DENSIDAD;
    densidadAzul = ALTA_DENSIDAD;
    // Also sets the axis labels that getImagen draws, so labels exist before any image is
    // requested.
    setBuda3D(BUDA_3D_ZR_ZI_CR);
    setBuda4D(BUDDHABROT);
  }

  /**
   * Synchronized so a paint's settings copy never sees a half-updated set of channels.
   */
  public synchronized void setDensidades(int[] densRojo, int[] densVerde, int[] densAzul){
    densidadRojo = densRojo;
    densidadVerde = densVerde;
    densidadAzul = densAzul;
    // A rejected pair raises ExcepcionArchivoTrayectorias, which is swallowed here. The new arrays
    // stay stored anyway and are applied again on the next setBuda4D load.
    try{
      trayectorias.setNsRojo(densidadRojo[0], densidadRojo[1]);
      trayectorias.setNsVerde(densidadVerde[0], densidadVerde[1]);
      trayectorias.setNsAzul(densidadAzul[0], densidadAzul[1]);
    }catch(ExcepcionArchivoTrayectorias e){}
  }

  public BufferedImage getImagen(){
    // When pintaBuda is false, the last rendered image is reused and only the axes are redrawn.
    // A paint already running elsewhere gives null, and the last image is kept then too.
    if(pintaBuda){
      BufferedImage pintada = pintaBuddhaBrot();
      if(pintada != null)
        imagenBuda = pintada;
    }
      
    // Draws into a fresh 380-pixel copy so the axes never mark imagenBuda. With pintaBuda false,
    // repeated calls can then redraw the axes at new angles over the same clean render.
    BufferedImage imagen = new BufferedImage(IMG_SIZE, IMG_SIZE, BufferedImage.TYPE_INT_RGB);
    Graphics graficos = imagen.getGraphics();
    graficos.drawImage(imagenBuda, 0, 0, null);
    if(pintaEjes){
      float sinAng1 = (float)Math.sin(anguloObservador[0]);
      float sinAng2 = (float)Math.sin(anguloObservador[1]);
      float cosAng1 = (float)Math.cos(anguloObservador[0]);
      float cosAng2 = (float)Math.cos(anguloObservador[1]);
      int[][] puntos = new int[4][];
      for (int i = 0; i < 4; i++)
        puntos[i] = new int[2];
      // Worked case: at angles (0, 0) the Y-label end is (190 + f, 190), the X-label end is (190,
      // 190 + f), and the Z line collapses onto the center (190, 190). Here f comes from the
      // grid-based factor, not from IMG_SIZE.
      puntos[0][0] = HALF_IMG_SIZE;
      puntos[0][1] = HALF_IMG_SIZE;
      puntos[1][0] = (int)(cosAng2 * cosAng1 * factor[0] + HALF_IMG_SIZE);
      puntos[1][1] = (int)(-sinAng2 * factor[1] + HALF_IMG_SIZE);
      puntos[2][0] = (int)(sinAng2 * cosAng1 * factor[0] + HALF_IMG_SIZE);
      puntos[2][1] = (int)(cosAng2 * factor[1] + HALF_IMG_SIZE);
      puntos[3][0] = (int)(-sinAng1 * factor[0] + HALF_IMG_SIZE);
      puntos[3][1] = HALF_IMG_SIZE;
      graficos.setColor(Color.YELLOW);
      graficos.drawLine(puntos[0][0], puntos[0][1], puntos[1][0], puntos[1][1]);
      graficos.drawLine(puntos[0][0], puntos[0][1], puntos[2][0], puntos[2][1]);
      graficos.drawLine(puntos[0][0], puntos[0][1], puntos[3][0], puntos[3][1]);
      graficos.setFont(graficos.getFont().deriveFont(Font.BOLD));
      graficos.setColor(Color.BLUE);
      // Each label is drawn at the far end of its line. puntos[1] carries the Y name and puntos[2]
      // the X name.
      graficos.drawString(nombreEjeY, puntos[1][0], puntos[1][1]);
      graficos.drawString(nombreEjeX, puntos[2][0], puntos[2][1]);
      graficos.drawString(nombreEjeZ, puntos[3][0], puntos[3][1]);
    }

    return imagen;
  }

  /**
   * Builds a standalone axis image of any requested size without painting the fractal. The axes
   * reach 60% of half the width and height. Example: 100×80 gives center (50, 40) and axis lengths
   * of 30 and 24.
   */
  public BufferedImage getImagenEjes(int[] tamanoImagen){
    BufferedImage imagen = new BufferedImage(tamanoImagen[0], tamanoImagen[1], BufferedImage.TYPE_INT_RGB);
    Graphics graficos = imagen.getGraphics();
    
    float sinAng1 = (float)Math.sin(anguloObservador[0]);
    float sinAng2 = (float)Math.sin(anguloObservador[1]);
    float cosAng1 = (float)Math.cos(anguloObservador[0]);
    float cosAng2 = (float)Math.cos(anguloObservador[1]);
    float[] offs = {tamanoImagen[0] / 2.0f, tamanoImagen[1] / 2.0f};
    float[] fact = {offs[0] * 0.60f, offs[1] * 0.60f};
    int[][] puntos = new int[4][];
    for (int i = 0; i < 4; i++)
      puntos[i] = new int[2];
    puntos[0][0] = (int)offs[0];
    puntos[0][1] = (int)offs[1];
    puntos[1][0] = (int)(cosAng2 * cosAng1 * fact[0] + offs[0]);
    puntos[1][1] = (int)(-sinAng2 * fact[1] + offs[1]);
    puntos[2][0] = (int)(sinAng2 * cosAng1 * fact[0] + offs[0]);
    puntos[2][1] = (int)(cosAng2 * fact[1] + offs[1]);
    puntos[3][0] = (int)(-sinAng1 * fact[0] + offs[0]);
    puntos[3][1] = (int)offs[1];
    graficos.setColor(Color.YELLOW);
    graficos.drawLine(puntos[0][0], puntos[0][1], puntos[1][0], puntos[1][1]);
    graficos.drawLine(puntos[0][0], puntos[0][1], puntos[2][0], puntos[2][1]);
    graficos.drawLine(puntos[0][0], puntos[0][1], puntos[3][0], puntos[3][1]);
    graficos.setFont(graficos.getFont().deriveFont(9.0f));
    graficos.setColor(Color.BLUE);
    graficos.drawString(nombreEjeY, puntos[1][0], puntos[1][1]);
    graficos.drawString(nombreEjeX, puntos[2][0], puntos[2][1]);
    graficos.drawString(nombreEjeZ, puntos[3][0], puntos[3][1]);

    return imagen;
  }

  /**
   * Returns a new 380-pixel image from the current view, or null when another paint holds the busy
   * flag.
   */
  public BufferedImage pintaBuddhaBrot(){
    // This is a re-entry guard: a second call made while a paint is running returns null at once
    // instead of rendering. The check and the mark are taken together under the lock, and the
    // mark is cleared however the paint ends.
    synchronized(this){
      if(estaPintando)
        return null;
      estaPintando = true;
    }
    try{
      // Wall-clock start in milliseconds, used only by the elapsed-time print below.
      long t = (new Date()).getTime();
      float[] angulo = new float[2];
      float[][][] CsTemp = new float[3][][];
      float[][][] ZsTemp = new float[3][][];
      int[][] NsTemp = new int[3][];
      int[] ladoImg = new int[2];
      float[] fact = new float[2];
      float[] offs = new float[2];
      int buda3DTemp;
      // One locked block copies the angles, sizes and view and fetches each channel's arrays, so a
      // synchronized setter cannot change them between these reads. The lock is then released for
      // the projection work.
      synchronized(this){
        angulo[0] = anguloObservador[0];
        angulo[1] = anguloObservador[1];
        CsTemp[0] = trayectorias.getCsRojo();
        CsTemp[1] = trayectorias.getCsVerde();
        CsTemp[2] = trayectorias.getCsAzul();
        NsTemp[0] = trayectorias.getNsRojo();
        NsTemp[1] = trayectorias.getNsVerde();
        NsTemp[2] = trayectorias.getNsAzul();
        ladoImg[0] = ladoImagen[0];
        ladoImg[1] = ladoImagen[1];
        fact[0] = factor[0];
        fact[1] = factor[1];
        offs[0] = offset[0];
        offs[1] = offset[1];
        buda3DTemp = buda3D;
        // Z start values are fetched only in BuddhaGrama mode. In every other mode ZsTemp stays
        // null and the pixel methods start each orbit at 0.
        if(buda4D == BUDDHAGRAMA){
          ZsTemp[0] = ((ArchivoTrayectoriasBuddhaGrama)trayectorias).getZsRojo();
          ZsTemp[1] = ((ArchivoTrayectoriasBuddhaGrama)trayectorias).getZsVerde();
          ZsTemp[2] = ((ArchivoTrayectoriasBuddhaGrama)trayectorias).getZsAzul();
        }
      }

      int[][] pixelsRojo = null;
      int[][] pixelsVerde = null;
      int[][] pixelsAzul = null;

      //Color.
      int[] pixels = new int[IMG_SIZE * IMG_SIZE];
    
      //Pinta.
      if(buda3DTemp == BUDA_3D_ZR_ZI_CR){
        // The same projection runs once per channel. Each channel has its own samples and counts,
        // and all three share the angles and the mapping.
        pixelsRojo = getPixelsBuda3DZrZiCr(angulo, CsTemp[0], ZsTemp[0], NsTemp[0], ladoImg, fact, offs);
        pixelsVerde = getPixelsBuda3DZrZiCr(angulo, CsTemp[1], ZsTemp[1], NsTemp[1], ladoImg, fact, offs);
        pixelsAzul = getPixelsBuda3DZrZiCr(angulo, CsTemp[2], ZsTemp[2], NsTemp[2], ladoImg, fact, offs);
      }
      else if(buda3DTemp == BUDA_3D_ZR_ZI_CI){
        pixelsRojo = getPixelsBuda3DZrZiCi(angulo, CsTemp[0], ZsTemp[0], NsTemp[0], ladoImg, fact, offs);
        pixelsVerde = getPixelsBuda3DZrZiCi(angulo, CsTemp[1], ZsTemp[1], NsTemp[1], ladoImg, fact, offs);
        pixelsAzul = getPixelsBuda3DZrZiCi(angulo, CsTemp[2], ZsTemp[2], NsTemp[2], ladoImg, fact, offs);
      }
      else if(buda3DTemp == BUDA_3D_CR_CI_ZR){
        pixelsRojo = getPixelsBuda3DCrCiZr(angulo, CsTemp[0], ZsTemp[0], NsTemp[0], ladoImg, fact, offs);
        pixelsVerde = getPixelsBuda3DCrCiZr(angulo, CsTemp[1], ZsTemp[1], NsTemp[1], ladoImg, fact, offs);
        pixelsAzul = getPixelsBuda3DCrCiZr(angulo, CsTemp[2], ZsTemp[2], NsTemp[2], ladoImg, fact, offs);
      }
      else if(buda3DTemp == BUDA_3D_CR_CI_ZI){
        pixelsRojo = getPixelsBuda3DCrCiZi(angulo, CsTemp[0], ZsTemp[0], NsTemp[0], ladoImg, fact, offs);
        pixelsVerde = getPixelsBuda3DCrCiZi(angulo, CsTemp[1], ZsTemp[1], NsTemp[1], ladoImg, fact, offs);
        pixelsAzul = getPixelsBuda3DCrCiZi(angulo, CsTemp[2], ZsTemp[2], NsTemp[2], ladoImg, fact, offs);
      }

      // Each channel is scaled by its own peak count from ArrayUtil.maximo. If a peak is 0, the
      // float division gives Infinity, 0 × Infinity gives NaN, and (int) NaN is 0, so that channel
      // comes out black.
      float factorRojo = 255 / (ArrayUtil.maximo(pixelsRojo) * factorColor);
      float factorVerde = 255 / (ArrayUtil.maximo(pixelsVerde) * factorColor);
      float factorAzul = 255 / (ArrayUtil.maximo(pixelsAzul) * factorColor);
    

      // Copies only the crop window. The first grid index, which is the projected x, becomes the
      // row of the output image.
      for(int i = LEFT_IMG_BOUND; i < RIGHT_IMG_BOUND; i++){
        for(int j = LEFT_IMG_BOUND; j < RIGHT_IMG_BOUND; j++){
          int rojo = (int)(pixelsRojo[i][j] * factorRojo);
          int verde = (int)(pixelsVerde[i][j] * factorVerde);
          int azul = (int)(pixelsAzul[i][j] * factorAzul);
        
          // Only an upper clamp is needed, because counts and scales are never negative.
          if(rojo > 255)
            rojo = 255;
          if(verde > 255)
            verde = 255;
          if(azul > 255)
            azul = 255;
          
          // Packs the channels as 0xRRGGBB. For example, red 255, green 127 and blue 0 give
          // 0xFF7F00.
          pixels[(i - LEFT_IMG_BOUND) * IMG_SIZE + (j - LEFT_IMG_BOUND)] = (rojo << 16) | (verde << 8) | azul;
        }
      }

      BufferedImage imagen = new BufferedImage(IMG_SIZE, IMG_SIZE, BufferedImage.TYPE_INT_RGB);
      // The scan width IMG_SIZE matches the row stride used in the loop above.
      imagen.setRGB(0, 0, IMG_SIZE, IMG_SIZE, pixels, 0, IMG_SIZE);
      System.out.println("Tiempo: " + ((new Date()).getTime() - t));
      return imagen;
    }finally{
      // Runs on every exit, including an exception from an out-of-range projection, so the flag
      // never stays set.
      estaPintando = false;
    }
  }

  /**
   * Builds one channel's count grid. For every sample it iterates z = z² + c Ns[i] times and adds
   * two counts per iterate: one for the point and one for its mirror image.
   */
  private int[][] getPixelsBuda3DZrZiCr(float[] ang, float[][] Cs, float[][] Zs, int[] Ns, int[] ladoImg, float[] fact, float[] offs){
    float sinAng1 = (float)Math.sin(ang[0]);
    float sinAng2 = (float)Math.sin(ang[1]);
    float cosAng1 = (float)Math.cos(ang[0]);
    float cosAng2 = (float)Math.cos(ang[1]);
  
    // Any projected index outside 0 to side - 1 throws ArrayIndexOutOfBoundsException and ends the
    // paint. The int cast truncates toward zero, so a coordinate of -0.7 still lands in cell 0.
    int[][] pixelsTemp = new int[ladoImg[0]][ladoImg[1]];
  
    //Si tiene los Zs.
    boolean tieneZs = true;
    if(Zs == null)
      tieneZs = false;

    //Calcula.
    for(int i = 0; i < Ns.length; i++){
      float Cr = Cs[i][0];
      float Ci = Cs[i][1];
      int iteraciones = Ns[i];
    
      int j = 0;
      float ZrAux, Zr, Zi;
      //Obtiene los valores Z.
      if(tieneZs){
        ZrAux = Zs[i][0];
        Zi = Zs[i][1];
      }else
        ZrAux = Zi = 0;
      // Runs exactly Ns[i] times, and not at all when Ns[i] ≤ 0. The start value itself is never
      // plotted; with a zero start the first plotted iterate is c.
      while(j++ < iteraciones){
        // ZrAux holds the previous real part, because the imaginary update must use the old real
        // value and Zr is overwritten first.
        Zr = ZrAux * ZrAux - Zi * Zi + Cr;
        Zi = 2 * ZrAux * Zi + Ci;
        ZrAux = Zr;
        //Pinta.
        //(x, y, z) = (-Zi, Zr, Cr).
        int coordX = (int)((-Zi * sinAng2 + Zr * cosAng2) * fact[0] + offs[0]);
        int coordY = (int)(((Zi * cosAng2 + Zr * sinAng2) * cosAng1 - Cr * sinAng1) * fact[1] + offs[1]);
        pixelsTemp[coordX][coordY]++;
        //(x, y, z) = (Zi, Zr, Cr).
        coordX = (int)((Zi * sinAng2 + Zr * cosAng2) * fact[0] + offs[0]);
        coordY = (int)(((-Zi * cosAng2 + Zr * sinAng2) * cosAng1 - Cr * sinAng1) * fact[1] + offs[1]);
        pixelsTemp[coordX][coordY]++;
      }
    }
    
    return pixelsTemp;
  }

  /**
   * Same iteration as getPixelsBuda3DZrZiCr, but Ci is the tilt axis.
   */
  private int[][] getPixelsBuda3DZrZiCi(float[] ang, float[][] Cs, float[][] Zs, int[] Ns, int[] ladoImg, float[] fact, float[] offs){
    float sinAng1 = (float)Math.sin(ang[0]);
    float sinAng2 = (float)Math.sin(ang[1]);
    float cosAng1 = (float)Math.cos(ang[0]);
    float cosAng2 = (float)Math.cos(ang[1]);
  
    int[][] pixelsTemp = new int[ladoImg[0]][ladoImg[1]];
  
    //Si tiene los Zs.
    boolean tieneZs = true;
    if(Zs == null)
      tieneZs = false;

    //Calcula.
    for(int i = 0; i < Ns.length; i++){
      float Cr = Cs[i][0];
      float Ci = Cs[i][1];
      int iteraciones = Ns[i];
    
      int j = 0;
      float ZrAux, Zr, Zi;
      //Obtiene los valores Z.
      if(tieneZs){
        ZrAux = Zs[i][0];
        Zi = Zs[i][1];
      }else
        ZrAux = Zi = 0;
      while(j++ < iteraciones){
        Zr = ZrAux * ZrAux - Zi * Zi + Cr;
        Zi = 2 * ZrAux * Zi + Ci;
        ZrAux = Zr;
        //Pinta.
        //(x, y, z) = (-Zi, Zr, Ci).
        int coordX = (int)((-Zi * sinAng2 + Zr * cosAng2) * fact[0] + offs[0]);
        int coordY = (int)(((Zi * cosAng2 + Zr * sinAng2) * cosAng1 - Ci * sinAng1) * fact[1] + offs[1]);
        pixelsTemp[coordX][coordY]++;
        //(x, y, z) = (Zi, Zr, Ci).
        coordX = (int)((Zi * sinAng2 + Zr * cosAng2) * fact[0] + offs[0]);
        // The mirror negates Ci as well, shown by the + sign here, because conjugation flips the
        // sign of Ci while Cr stays.
        coordY = (int)(((-Zi * cosAng2 + Zr * sinAng2) * cosAng1 + Ci * sinAng1) * fact[1] + offs[1]);
        pixelsTemp[coordX][coordY]++;
      }
    }
    
    return pixelsTemp;
  }

  /**
   * The screen plane is (Cr, Ci), which is fixed for each sample, and only the tilt term Zr
   * changes per iterate. At tilt 0 every iterate of a sample hits the same two cells, adding Ns[i]
   * counts to each.
   */
  private int[][] getPixelsBuda3DCrCiZr(float[] ang, float[][] Cs, float[][] Zs, int[] Ns, int[] ladoImg, float[] fact, float[] offs){
    float sinAng1 = (float)Math.sin(ang[0]);
    float sinAng2 = (float)Math.sin(ang[1]);
    float cosAng1 = (float)Math.cos(ang[0]);
    float cosAng2 = (float)Math.cos(ang[1]);
  
    int[][] pixelsTemp = new int[ladoImg[0]][ladoImg[1]];
  
    //Si tiene los Zs.
    boolean tieneZs = true;
    if(Zs == null)
      tieneZs = false;

    //Calcula.
    for(int i = 0; i < Ns.length; i++){
      float Cr = Cs[i][0];
      float Ci = Cs[i][1];
      int iteraciones = Ns[i];
    
      int j = 0;
      float ZrAux, Zr, Zi;
      //Obtiene los valores Z.
      if(tieneZs){
        ZrAux = Zs[i][0];
        Zi = Zs[i][1];
      }else
        ZrAux = Zi = 0;
      while(j++ < iteraciones){
        Zr = ZrAux * ZrAux - Zi * Zi + Cr;
        Zi = 2 * ZrAux * Zi + Ci;
        ZrAux = Zr;
        //Pinta.
        //(x, y, z) = (-Ci, Cr, Zr).
        int coordX = (int)((-Ci * sinAng2 + Cr * cosAng2) * fact[0] + offs[0]);
        int coordY = (int)(((Ci * cosAng2 + Cr * sinAng2) * cosAng1 - Zr * sinAng1) * fact[1] + offs[1]);
        pixelsTemp[coordX][coordY]++;
        //(x, y, z) = (Ci, Cr, Zr).
        coordX = (int)((Ci * sinAng2 + Cr * cosAng2) * fact[0] + offs[0]);
        coordY = (int)(((-Ci * cosAng2 + Cr * sinAng2) * cosAng1 - Zr * sinAng1) * fact[1] + offs[1]);
        pixelsTemp[coordX][coordY]++;
      }
    }
    
    return pixelsTemp;
  }

  /**
   * Like getPixelsBuda3DCrCiZr, but with Zi as the tilt axis. The mirror's + sign plots -Zi.
   */
  private int[][] getPixelsBuda3DCrCiZi(float[] ang, float[][] Cs, float[][] Zs, int[] Ns, int[] ladoImg, float[] fact, float[] offs){
    float sinAng1 = (float)Math.sin(ang[0]);
    float sinAng2 = (float)Math.sin(ang[1]);
    float cosAng1 = (float)Math.cos(ang[0]);
    float cosAng2 = (float)Math.cos(ang[1]);
  
    int[][] pixelsTemp = new int[ladoImg[0]][ladoImg[1]];
  
    //Si tiene los Zs.
    boolean tieneZs = true;
    if(Zs == null)
      tieneZs = false;

    //Calcula.
    for(int i = 0; i < Ns.length; i++){
      float Cr = Cs[i][0];
      float Ci = Cs[i][1];
      int iteraciones = Ns[i];
    
      int j = 0;
      float ZrAux, Zr, Zi;
      //Obtiene los valores Z.
      if(tieneZs){
        ZrAux = Zs[i][0];
        Zi = Zs[i][1];
      }else
        ZrAux = Zi = 0;
      while(j++ < iteraciones){
        Zr = ZrAux * ZrAux - Zi * Zi + Cr;
        Zi = 2 * ZrAux * Zi + Ci;
        ZrAux = Zr;
        //Pinta.
        //(x, y, z) = (-Ci, Cr, Zi).
        int coordX = (int)((-Ci * sinAng2 + Cr * cosAng2) * fact[0] + offs[0]);
        int coordY = (int)(((Ci * cosAng2 + Cr * sinAng2) * cosAng1 - Zi * sinAng1) * fact[1] + offs[1]);
        pixelsTemp[coordX][coordY]++;
        //(x, y, z) = (Ci, Cr, Zi).
        coordX = (int)((Ci * sinAng2 + Cr * cosAng2) * fact[0] + offs[0]);
        coordY = (int)(((-Ci * cosAng2 + Cr * sinAng2) * cosAng1 + Zi * sinAng1) * fact[1] + offs[1]);
        pixelsTemp[coordX][coordY]++;
      }
    }
    
    return pixelsTemp;
  }

  /**
   * Paints a blend between two 3D views. anguloRot is in radians, and buda3D is not read here, so
   * the views come only from the arguments.
   */
  public BufferedImage pintaBuddhaBrot4D(int buda3DInicial, int buda3DFinal, float anguloRot){
    // Uses the same busy flag as pintaBuddhaBrot, so a call made while either paint is running
    // returns null.
    synchronized(this){
      if(estaPintando)
        return null;
      estaPintando = true;
    }
    try{
      long t = (new Date()).getTime();
      float[] angulo = new float[2];
      float[][][] CsTemp = new float[3][][];
      float[][][] ZsTemp = new float[3][][];
      int[][] NsTemp = new int[3][];
      int[] ladoImg = new int[2];
      float[] fact = new float[2];
      float[] offs = new float[2];
      synchronized(this){
        angulo[0] = anguloObservador[0];
        angulo[1] = anguloObservador[1];
        CsTemp[0] = trayectorias.getCsRojo();
        CsTemp[1] = trayectorias.getCsVerde();
        CsTemp[2] = trayectorias.getCsAzul();
        NsTemp[0] = trayectorias.getNsRojo();
        NsTemp[1] = trayectorias.getNsVerde();
        NsTemp[2] = trayectorias.getNsAzul();
        ladoImg[0] = ladoImagen[0];
        ladoImg[1] = ladoImagen[1];
        fact[0] = factor[0];
        fact[1] = factor[1];
        offs[0] = offset[0];
        offs[1] = offset[1];
        if(buda4D == BUDDHAGRAMA){
          ZsTemp[0] = ((ArchivoTrayectoriasBuddhaGrama)trayectorias).getZsRojo();
          ZsTemp[1] = ((ArchivoTrayectoriasBuddhaGrama)trayectorias).getZsVerde();
          ZsTemp[2] = ((ArchivoTrayectoriasBuddhaGrama)trayectorias).getZsAzul();
        }
      }

      int[][] pixelsRojo = null;
      int[][] pixelsVerde = null;
      int[][] pixelsAzul = null;

      //Color.
      int[] pixels = new int[ladoImg[0] * ladoImg[1]];
    
      //Pinta.
      switch(buda3DInicial){
        case BUDA_3D_ZR_ZI_CR:
          if(buda3DFinal == BUDA_3D_ZR_ZI_CI){
            pixelsRojo = getPixelsRotacionZrZiCrAZrZiCi(angulo, CsTemp[0], ZsTemp[0], NsTemp[0], ladoImg, fact, offs, anguloRot);
            pixelsVerde = getPixelsRotacionZrZiCrAZrZiCi(angulo, CsTemp[1], ZsTemp[1], NsTemp[1], ladoImg, fact, offs, anguloRot);
            pixelsAzul = getPixelsRotacionZrZiCrAZrZiCi(angulo, CsTemp[2], ZsTemp[2], NsTemp[2], ladoImg, fact, offs, anguloRot);
          }else if(buda3DFinal == BUDA_3D_CR_CI_ZR){
            pixelsRojo = getPixelsRotacionZrZiCrACrCiZr(angulo, CsTemp[0], ZsTemp[0], NsTemp[0], ladoImg, fact, offs, anguloRot);
            pixelsVerde = getPixelsRotacionZrZiCrACrCiZr(angulo, CsTemp[1], ZsTemp[1], NsTemp[1], ladoImg, fact, offs, anguloRot);
            pixelsAzul = getPixelsRotacionZrZiCrACrCiZr(angulo, CsTemp[2], ZsTemp[2], NsTemp[2], ladoImg, fact, offs, anguloRot);
          }else if(buda3DFinal == BUDA_3D_CR_CI_ZI){
            pixelsRojo = getPixelsRotacionZrZiCrACrCiZi(angulo, CsTemp[0], ZsTemp[0], NsTemp[0], ladoImg, fact, offs, anguloRot);
            pixelsVerde = getPixelsRotacionZrZiCrACrCiZi(angulo, CsTemp[1], ZsTemp[1], NsTemp[1], ladoImg, fact, offs, anguloRot);
            pixelsAzul = getPixelsRotacionZrZiCrACrCiZi(angulo, CsTemp[2], ZsTemp[2], NsTemp[2], ladoImg, fact, offs, anguloRot);
          }
          break;
        case BUDA_3D_ZR_ZI_CI:
          if(buda3DFinal == BUDA_3D_ZR_ZI_CR){
            anguloRot = (float)(Math.PI / 2 - anguloRot);
            pixelsRojo = getPixelsRotacionZrZiCrAZrZiCi(angulo, CsTemp[0], ZsTemp[0], NsTemp[0], ladoImg, fact, offs, anguloRot);
            pixelsVerde = getPixelsRotacionZrZiCrAZrZiCi(angulo, CsTemp[1], ZsTemp[1], NsTemp[1], ladoImg, fact, offs, anguloRot);
            pixelsAzul = getPixelsRotacionZrZiCrAZrZiCi(angulo, CsTemp[2], ZsTemp[2], NsTemp[2], ladoImg, fact, offs, anguloRot);
          }else if(buda3DFinal == BUDA_3D_CR_CI_ZR){
            pixelsRojo = getPixelsRotacionZrZiCiACrCiZr(angulo, CsTemp[0], ZsTemp[0], NsTemp[0], ladoImg, fact, offs, anguloRot);
            pixelsVerde = getPixelsRotacionZrZiCiACrCiZr(angulo, CsTemp[1], ZsTemp[1], NsTemp[1], ladoImg, fact, offs, anguloRot);
            pixelsAzul = getPixelsRotacionZrZiCiACrCiZr(angulo, CsTemp[2], ZsTemp[2], NsTemp[2], ladoImg, fact, offs, anguloRot);
          }else if(buda3DFinal == BUDA_3D_CR_CI_ZI){
            pixelsRojo = getPixelsRotacionZrZiCiACrCiZi(angulo, CsTemp[0], ZsTemp[0], NsTemp[0], ladoImg, fact, offs, anguloRot);
            pixelsVerde = getPixelsRotacionZrZiCiACrCiZi(angulo, CsTemp[1], ZsTemp[1], NsTemp[1], ladoImg, fact, offs, anguloRot);
            pixelsAzul = getPixelsRotacionZrZiCiACrCiZi(angulo, CsTemp[2], ZsTemp[2], NsTemp[2], ladoImg, fact, offs, anguloRot);
          }
          break;
        case BUDA_3D_CR_CI_ZR:
          if(buda3DFinal == BUDA_3D_ZR_ZI_CR){
            anguloRot = (float)(Math.PI / 2 - anguloRot);
            pixelsRojo = getPixelsRotacionZrZiCrACrCiZr(angulo, CsTemp[0], ZsTemp[0], NsTemp[0], ladoImg, fact, offs, anguloRot);
            pixelsVerde = getPixelsRotacionZrZiCrACrCiZr(angulo, CsTemp[1], ZsTemp[1], NsTemp[1], ladoImg, fact, offs, anguloRot);
            pixelsAzul = getPixelsRotacionZrZiCrACrCiZr(angulo, CsTemp[2], ZsTemp[2], NsTemp[2], ladoImg, fact, offs, anguloRot);
          }else if(buda3DFinal == BUDA_3D_ZR_ZI_CI){
            anguloRot = (float)(Math.PI / 2 - anguloRot);
            pixelsRojo = getPixelsRotacionZrZiCiACrCiZr(angulo, CsTemp[0], ZsTemp[0], NsTemp[0], ladoImg, fact, offs, anguloRot);
            pixelsVerde = getPixelsRotacionZrZiCiACrCiZr(angulo, CsTemp[1], ZsTemp[1], NsTemp[1], ladoImg, fact, offs, anguloRot);
            pixelsAzul = getPixelsRotacionZrZiCiACrCiZr(angulo, CsTemp[2], ZsTemp[2], NsTemp[2], ladoImg, fact, offs, anguloRot);
          }else if(buda3DFinal == BUDA_3D_CR_CI_ZI){
            // This pair already runs in the method's direction, so the angle is passed unchanged.
            pixelsRojo = getPixelsRotacionCrCiZrACrCiZi(angulo, CsTemp[0], ZsTemp[0], NsTemp[0], ladoImg, fact, offs, anguloRot);
            pixelsVerde = getPixelsRotacionCrCiZrACrCiZi(angulo, CsTemp[1], ZsTemp[1], NsTemp[1], ladoImg, fact, offs, anguloRot);
            pixelsAzul = getPixelsRotacionCrCiZrACrCiZi(angulo, CsTemp[2], ZsTemp[2], NsTemp[2], ladoImg, fact, offs, anguloRot);
          }
          break;
        case BUDA_3D_CR_CI_ZI:
          if(buda3DFinal == BUDA_3D_ZR_ZI_CR){
            anguloRot = (float)(Math.PI / 2 - anguloRot);
            pixelsRojo = getPixelsRotacionZrZiCrACrCiZi(angulo, CsTemp[0], ZsTemp[0], NsTemp[0], ladoImg, fact, offs, anguloRot);
            pixelsVerde = getPixelsRotacionZrZiCrACrCiZi(angulo, CsTemp[1], ZsTemp[1], NsTemp[1], ladoImg, fact, offs, anguloRot);
            pixelsAzul = getPixelsRotacionZrZiCrACrCiZi(angulo, CsTemp[2], ZsTemp[2], NsTemp[2], ladoImg, fact, offs, anguloRot);
          }else if(buda3DFinal == BUDA_3D_ZR_ZI_CI){
            anguloRot = (float)(Math.PI / 2 - anguloRot);
            pixelsRojo = getPixelsRotacionZrZiCiACrCiZi(angulo, CsTemp[0], ZsTemp[0], NsTemp[0], ladoImg, fact, offs, anguloRot);
            pixelsVerde = getPixelsRotacionZrZiCiACrCiZi(angulo, CsTemp[1], ZsTemp[1], NsTemp[1], ladoImg, fact, offs, anguloRot);
            pixelsAzul = getPixelsRotacionZrZiCiACrCiZi(angulo, CsTemp[2], ZsTemp[2], NsTemp[2], ladoImg, fact, offs, anguloRot);
          }else if(buda3DFinal == BUDA_3D_CR_CI_ZR){
            anguloRot = (float)(Math.PI / 2 - anguloRot);
            pixelsRojo = getPixelsRotacionCrCiZrACrCiZi(angulo, CsTemp[0], ZsTemp[0], NsTemp[0], ladoImg, fact, offs, anguloRot);
            pixelsVerde = getPixelsRotacionCrCiZrACrCiZi(angulo, CsTemp[1], ZsTemp[1], NsTemp[1], ladoImg, fact, offs, anguloRot);
            pixelsAzul = getPixelsRotacionCrCiZrACrCiZi(angulo, CsTemp[2], ZsTemp[2], NsTemp[2], ladoImg, fact, offs, anguloRot);
          }
          break;
      }

      // Same peak-based scaling and crop as in pintaBuddhaBrot.
      float factorRojo = 255 / (ArrayUtil.maximo(pixelsRojo) * factorColor);
      float factorVerde = 255 / (ArrayUtil.maximo(pixelsVerde) * factorColor);
      float factorAzul = 255 / (ArrayUtil.maximo(pixelsAzul) * factorColor);
    

      for(int i = LEFT_IMG_BOUND; i < RIGHT_IMG_BOUND; i++){
        for(int j = LEFT_IMG_BOUND; j < RIGHT_IMG_BOUND; j++){
          int rojo = (int)(pixelsRojo[i][j] * factorRojo);
          int verde = (int)(pixelsVerde[i][j] * factorVerde);
          int azul = (int)(pixelsAzul[i][j] * factorAzul);
        
          if(rojo > 255)
            rojo = 255;
          if(verde > 255)
            verde = 255;
          if(azul > 255)
            azul = 255;
          
          pixels[(i - LEFT_IMG_BOUND) * IMG_SIZE + (j - LEFT_IMG_BOUND)] = (rojo << 16) | (verde << 8) | azul;
        }
      }

      BufferedImage imagen = new BufferedImage(IMG_SIZE, IMG_SIZE, BufferedImage.TYPE_INT_RGB);
      imagen.setRGB(0, 0, IMG_SIZE, IMG_SIZE, pixels, 0, IMG_SIZE);
      System.out.println("Tiempo: " + ((new Date()).getTime() - t));
      return imagen;
    }finally{
      // Cleared on every exit, so a failed blend does not block later paints.
      estaPintando = false;
    }
  }

  /**
   * Blends the ZrZiCr view into the CrCiZi view with weight r = sin(angRot), which goes from 0 to
   * 1 as angRot goes from 0 to π/2. For example, π/6 gives r = 0.5.
   */
  private int[][] getPixelsRotacionZrZiCrACrCiZi(float[] ang, float[][] Cs, float[][] Zs, int[] Ns, int[] ladoImg, float[] fact, float[] offs, float angRot){
    float sinAng1 = (float)Math.sin(ang[0]);
    float sinAng2 = (float)Math.sin(ang[1]);
    float cosAng1 = (float)Math.cos(ang[0]);
    float cosAng2 = (float)Math.cos(ang[1]);
  
    int[][] pixelsTemp = new int[ladoImg[0]][ladoImg[1]];

    angRot = (float)Math.sin(angRot);
  
    //Si tiene los Zs.
    boolean tieneZs = true;
    if(Zs == null)
      tieneZs = false;

    //Calcula.
    for(int i = 0; i < Ns.length; i++){
      float Cr = Cs[i][0];
      float Ci = Cs[i][1];
      int iteraciones = Ns[i];
    
      int j = 0;
      float ZrAux, Zr, Zi;
      //Obtiene los valores Z.
      if(tieneZs){
        ZrAux = Zs[i][0];
        Zi = Zs[i][1];
      }else
        ZrAux = Zi = 0;
      while(j++ < iteraciones){
        Zr = ZrAux * ZrAux - Zi * Zi + Cr;
        Zi = 2 * ZrAux * Zi + Ci;
        ZrAux = Zr;
        //Pinta.
        //(x, y, z) = (-Zi, Zr, Cr + r(Zi - Cr)).
        float x = Zr + (Cr - Zr) * angRot;
        float y = Zi + (Ci - Zi) * angRot;
        float z = Cr + (Zi - Cr) * angRot;
        int coordX = (int)((-y * sinAng2 + x * cosAng2) * fact[0] + offs[0]);
        int coordY = (int)(((y * cosAng2 + x * sinAng2) * cosAng1 - z * sinAng1) * fact[1] + offs[1]);
        pixelsTemp[coordX][coordY]++;

        //(x, y, z) = (Zi, Zr, Cr + r(-Zi - Cr)).
        z = Cr + (-Zi - Cr) * angRot;
        coordX = (int)((y * sinAng2 + x * cosAng2) * fact[0] + offs[0]);
        coordY = (int)(((-y * cosAng2 + x * sinAng2) * cosAng1 - z * sinAng1) * fact[1] + offs[1]);
        pixelsTemp[coordX][coordY]++;
      }
    }
    
    return pixelsTemp;
  }

  /**
   * Blends ZrZiCr into CrCiZr. x and y blend as in getPixelsRotacionZrZiCrACrCiZi, while z moves
   * from Cr to Zr.
   */
  private int[][] getPixelsRotacionZrZiCrACrCiZr(float[] ang, float[][] Cs, float[][] Zs, int[] Ns, int[] ladoImg, float[] fact, float[] offs, float angRot){
    float sinAng1 = (float)Math.sin(ang[0]);
    float sinAng2 = (float)Math.sin(ang[1]);
    float cosAng1 = (float)Math.cos(ang[0]);
    float cosAng2 = (float)Math.cos(ang[1]);
  
    int[][] pixelsTemp = new int[ladoImg[0]][ladoImg[1]];

    angRot = (float)Math.sin(angRot);
  
    //Si tiene los Zs.
    boolean tieneZs = true;
    if(Zs == null)
      tieneZs = false;

    //Calcula.
    for(int i = 0; i < Ns.length; i++){
      float Cr = Cs[i][0];
      float Ci = Cs[i][1];
      int iteraciones = Ns[i];
    
      int j = 0;
      float ZrAux, Zr, Zi;
      //Obtiene los valores Z.
      if(tieneZs){
        ZrAux = Zs[i][0];
        Zi = Zs[i][1];
      }else
        ZrAux = Zi = 0;
      while(j++ < iteraciones){
        Zr = ZrAux * ZrAux - Zi * Zi + Cr;
        Zi = 2 * ZrAux * Zi + Ci;
        ZrAux = Zr;
        //Pinta.
        //(x, y, z) = (-Zi, Zr, Cr + r(Zr - Cr)).
        float x = Zr + (Cr - Zr) * angRot;
        float y = Zi + (Ci - Zi) * angRot;
        float z = Cr + (Zr - Cr) * angRot;
        int coordX = (int)((-y * sinAng2 + x * cosAng2) * fact[0] + offs[0]);
        int coordY = (int)(((y * cosAng2 + x * sinAng2) * cosAng1 - z * sinAng1) * fact[1] + offs[1]);
        pixelsTemp[coordX][coordY]++;

        //(x, y, z) = (Zi, Zr, Cr + r(Zr - Cr)).
        coordX = (int)((y * sinAng2 + x * cosAng2) * fact[0] + offs[0]);
        coordY = (int)(((-y * cosAng2 + x * sinAng2) * cosAng1 - z * sinAng1) * fact[1] + offs[1]);
        pixelsTemp[coordX][coordY]++;
      }
    }
    
    return pixelsTemp;
  }

  /**
   * Blends ZrZiCr into ZrZiCi. The screen plane stays (Zr, Zi) and only the tilt axis moves from
   * Cr to Ci.
   */
  private int[][] getPixelsRotacionZrZiCrAZrZiCi(float[] ang, float[][] Cs, float[][] Zs, int[] Ns, int[] ladoImg, float[] fact, float[] offs, float angRot){
    float sinAng1 = (float)Math.sin(ang[0]);
    float sinAng2 = (float)Math.sin(ang[1]);
    float cosAng1 = (float)Math.cos(ang[0]);
    float cosAng2 = (float)Math.cos(ang[1]);
  
    int[][] pixelsTemp = new int[ladoImg[0]][ladoImg[1]];

    angRot = (float)Math.sin(angRot);
  
    //Si tiene los Zs.
    boolean tieneZs = true;
    if(Zs == null)
      tieneZs = false;

    //Calcula.
    for(int i = 0; i < Ns.length; i++){
      float Cr = Cs[i][0];
      float Ci = Cs[i][1];
      int iteraciones = Ns[i];
    
      int j = 0;
      float ZrAux, Zr, Zi;
      //Obtiene los valores Z.
      if(tieneZs){
        ZrAux = Zs[i][0];
        Zi = Zs[i][1];
      }else
        ZrAux = Zi = 0;
      while(j++ < iteraciones){
        Zr = ZrAux * ZrAux - Zi * Zi + Cr;
        Zi = 2 * ZrAux * Zi + Ci;
        ZrAux = Zr;
        //Pinta.
        //(x, y, z) = (-Zi, Zr, Cr + r(Ci - Cr)).
        float z = Cr + (Ci - Cr) * angRot;
        int coordX = (int)((-Zi * sinAng2 + Zr * cosAng2) * fact[0] + offs[0]);
        int coordY = (int)(((Zi * cosAng2 + Zr * sinAng2) * cosAng1 - z * sinAng1) * fact[1] + offs[1]);
        pixelsTemp[coordX][coordY]++;

        //(x, y, z) = (Zi, Zr, Cr + r(-Ci - Cr)).
        z = Cr + (-Ci - Cr) * angRot;
        coordX = (int)((Zi * sinAng2 + Zr * cosAng2) * fact[0] + offs[0]);
        coordY = (int)(((-Zi * cosAng2 + Zr * sinAng2) * cosAng1 - z * sinAng1) * fact[1] + offs[1]);
        pixelsTemp[coordX][coordY]++;
      }
    }
    
    return pixelsTemp;
  }

  /**
   * Blends ZrZiCi into CrCiZr. x and y move from Z to C, and z moves from Ci to Zr.
   */
  private int[][] getPixelsRotacionZrZiCiACrCiZr(float[] ang, float[][] Cs, float[][] Zs, int[] Ns, int[] ladoImg, float[] fact, float[] offs, float angRot){
    float sinAng1 = (float)Math.sin(ang[0]);
    float sinAng2 = (float)Math.sin(ang[1]);
    float cosAng1 = (float)Math.cos(ang[0]);
    float cosAng2 = (float)Math.cos(ang[1]);
  
    int[][] pixelsTemp = new int[ladoImg[0]][ladoImg[1]];

    angRot = (float)Math.sin(angRot);
  
    //Si tiene los Zs.
    boolean tieneZs = true;
    if(Zs == null)
      tieneZs = false;

    //Calcula.
    for(int i = 0; i < Ns.length; i++){
      float Cr = Cs[i][0];
      float Ci = Cs[i][1];
      int iteraciones = Ns[i];
    
      int j = 0;
      float ZrAux, Zr, Zi;
      //Obtiene los valores Z.
      if(tieneZs){
        ZrAux = Zs[i][0];
        Zi = Zs[i][1];
      }else
        ZrAux = Zi = 0;
      while(j++ < iteraciones){
        Zr = ZrAux * ZrAux - Zi * Zi + Cr;
        Zi = 2 * ZrAux * Zi + Ci;
        ZrAux = Zr;
        //Pinta.
        //(x, y, z) = (-Zi, Zr, Ci + r(Zr - Ci)).
        float x = Zr + (Cr - Zr) * angRot;
        float y = Zi + (Ci - Zi) * angRot;
        float z = Ci + (Zr - Ci) * angRot;
        int coordX = (int)((-y * sinAng2 + x * cosAng2) * fact[0] + offs[0]);
        int coordY = (int)(((y * cosAng2 + x * sinAng2) * cosAng1 - z * sinAng1) * fact[1] + offs[1]);
        pixelsTemp[coordX][coordY]++;

        //(x, y, z) = (Zi, Zr, -Ci + r(Zr + Ci)).
        z = -Ci + (Zr + Ci) * angRot;
        coordX = (int)((y * sinAng2 + x * cosAng2) * fact[0] + offs[0]);
        coordY = (int)(((-y * cosAng2 + x * sinAng2) * cosAng1 - z * sinAng1) * fact[1] + offs[1]);
        pixelsTemp[coordX][coordY]++;
      }
    }
    
    return pixelsTemp;
  }

  /**
   * Blends ZrZiCi into CrCiZi. x and y move from Z to C, and z moves from Ci to Zi.
   */
  private int[][] getPixelsRotacionZrZiCiACrCiZi(float[] ang, float[][] Cs, float[][] Zs, int[] Ns, int[] ladoImg, float[] fact, float[] offs, float angRot){
    float sinAng1 = (float)Math.sin(ang[0]);
    float sinAng2 = (float)Math.sin(ang[1]);
    float cosAng1 = (float)Math.cos(ang[0]);
    float cosAng2 = (float)Math.cos(ang[1]);
  
    int[][] pixelsTemp = new int[ladoImg[0]][ladoImg[1]];

    angRot = (float)Math.sin(angRot);
  
    //Si tiene los Zs.
    boolean tieneZs = true;
    if(Zs == null)
      tieneZs = false;

    //Calcula.
    for(int i = 0; i < Ns.length; i++){
      float Cr = Cs[i][0];
      float Ci = Cs[i][1];
      int iteraciones = Ns[i];
    
      int j = 0;
      float ZrAux, Zr, Zi;
      //Obtiene los valores Z.
      if(tieneZs){
        ZrAux = Zs[i][0];
        Zi = Zs[i][1];
      }else
        ZrAux = Zi = 0;
      while(j++ < iteraciones){
        Zr = ZrAux * ZrAux - Zi * Zi + Cr;
        Zi = 2 * ZrAux * Zi + Ci;
        ZrAux = Zr;
        //Pinta.
        //(x, y, z) = (-Zi, Zr, Ci + r(Zi - Ci)).
        float x = Zr + (Cr - Zr) * angRot;
        float y = Zi + (Ci - Zi) * angRot;
        float z = Ci + (Zi - Ci) * angRot;
        int coordX = (int)((-y * sinAng2 + x * cosAng2) * fact[0] + offs[0]);
        int coordY = (int)(((y * cosAng2 + x * sinAng2) * cosAng1 - z * sinAng1) * fact[1] + offs[1]);
        pixelsTemp[coordX][coordY]++;

        //(x, y, z) = (Zi, Zr, Ci + r(Zi - Ci)).
        coordX = (int)((y * sinAng2 + x * cosAng2) * fact[0] + offs[0]);
        // The mirror keeps z but adds it through a + sign, which plots -z, so both the Ci and Zi
        // ends are mirrored.
        coordY = (int)(((-y * cosAng2 + x * sinAng2) * cosAng1 + z * sinAng1) * fact[1] + offs[1]);
        pixelsTemp[coordX][coordY]++;
      }
    }
    
    return pixelsTemp;
  }

  /**
   * Blends CrCiZr into CrCiZi. The screen plane stays (Cr, Ci) and only the tilt axis moves from
   * Zr to Zi.
   */
  private int[][] getPixelsRotacionCrCiZrACrCiZi(float[] ang, float[][] Cs, float[][] Zs, int[] Ns, int[] ladoImg, float[] fact, float[] offs, float angRot){
    float sinAng1 = (float)Math.sin(ang[0]);
    float sinAng2 = (float)Math.sin(ang[1]);
    float cosAng1 = (float)Math.cos(ang[0]);
    float cosAng2 = (float)Math.cos(ang[1]);
  
    int[][] pixelsTemp = new int[ladoImg[0]][ladoImg[1]];

    angRot = (float)Math.sin(angRot);
  
    //Si tiene los Zs.
    boolean tieneZs = true;
    if(Zs == null)
      tieneZs = false;

    //Calcula.
    for(int i = 0; i < Ns.length; i++){
      float Cr = Cs[i][0];
      float Ci = Cs[i][1];
      int iteraciones = Ns[i];
    
      int j = 0;
      float ZrAux, Zr, Zi;
      //Obtiene los valores Z.
      if(tieneZs){
        ZrAux = Zs[i][0];
        Zi = Zs[i][1];
      }else
        ZrAux = Zi = 0;
      while(j++ < iteraciones){
        Zr = ZrAux * ZrAux - Zi * Zi + Cr;
        Zi = 2 * ZrAux * Zi + Ci;
        ZrAux = Zr;
        //Pinta.
        //(x, y, z) = (-Ci, Cr, Zr + r(Zi - Zr)).
        float z = Zr + (Zi - Zr) * angRot;
        int coordX = (int)((-Ci * sinAng2 + Cr * cosAng2) * fact[0] + offs[0]);
        int coordY = (int)(((Ci * cosAng2 + Cr * sinAng2) * cosAng1 - z * sinAng1) * fact[1] + offs[1]);
        pixelsTemp[coordX][coordY]++;

        //(x, y, z) = (Ci, Cr, Zr + r(-Zi - Zr)).
        z = Zr + (-Zi - Zr) * angRot;
        coordX = (int)((Ci * sinAng2 + Cr * cosAng2) * fact[0] + offs[0]);
        coordY = (int)(((-Ci * cosAng2 + Cr * sinAng2) * cosAng1 - z * sinAng1) * fact[1] + offs[1]);
        pixelsTemp[coordX][coordY]++;
      }
    }
    
    return pixelsTemp;
  }

  /**
   * Copies both angles under the lock, so callers get a consistent pair and cannot alter the
   * stored array.
   */
  public float[] getAnguloObservador(){
    float[] retorno = new float[2];
    synchronized(this){
      retorno[0] = anguloObservador[0];
      retorno[1] = anguloObservador[1];
    }
    return retorno;
  }

  /**
   * Both incoming angles are wrapped into [0, 2π) before they are stored.
   */
  public synchronized void setAnguloObservador(float[] nuevoAnguloObservador){
    anguloObservador[0] = simplificaAngulo(nuevoAnguloObservador[0]);
    anguloObservador[1] = simplificaAngulo(nuevoAnguloObservador[1]);
  }

  /**
   * Adds to the tilt angle and wraps it. Example: 6.2 + 0.1745 = 6.3745, which wraps to about
   * 0.0913.
   */
  public void rotaX(float rotacion){
    anguloObservador[0] = simplificaAngulo(anguloObservador[0] + rotacion);
  }

  /**
   * Adds to the in-plane turn angle and wraps it the same way.
   */
  public void rotaY(float rotacion){
    anguloObservador[1] = simplificaAngulo(anguloObservador[1] + rotacion);
  }

  /**
   * Recursively adds or removes one full turn until the value lies in [0, 2π). For example, 7.0
   * becomes about 0.717 and -0.5 becomes about 5.783. Each call removes one turn, so recursion
   * depth grows with distance from the range. NaN fails both tests and comes back unchanged, while
   * an infinite value never reaches the range and recurses until the stack overflows.
   */
  public float simplificaAngulo(float angulo){
    if(angulo >= _360_GRADOS){
      angulo -= _360_GRADOS;
      return simplificaAngulo(angulo);
    }
    if(angulo < 0){
      angulo += _360_GRADOS;
      return simplificaAngulo(angulo);
    }
    return angulo;
  }

  /**
   * These labels are only drawn by getImagen and getImagenEjes. A null label there makes
   * drawString throw NullPointerException.
   */
  public void setNombresEjes(String nuevoNombreEjeX, String nuevoNombreEjeY, String nuevoNombreEjeZ){
    nombreEjeX = nuevoNombreEjeX;
    nombreEjeY = nuevoNombreEjeY;
    nombreEjeZ = nuevoNombreEjeZ;
  }

  /**
   * Stores the view even when it is unknown. Only the four known views replace the labels; any
   * other value keeps the previous names.
   */
  public void setBuda3D(int nuevoBuda3D){
    buda3D = nuevoBuda3D;
    switch(buda3D){
      case BUDA_3D_ZR_ZI_CR:
        setNombresEjes("Zr", "Zi", "Cr");
        break;
      case BUDA_3D_ZR_ZI_CI:
        setNombresEjes("Zr", "Zi", "Ci");
        break;
      case BUDA_3D_CR_CI_ZR:
        setNombresEjes("Cr", "Ci", "Zr");
        break;
      case BUDA_3D_CR_CI_ZI:
        setNombresEjes("Cr", "Ci", "Zi");
        break;
    }
  }

  public int getBuda3D(){
    return buda3D;
  }

  public synchronized void setBuda4D(int nuevoBuda4D){
    // buda4D is assigned before the load. The paint methods cast trayectorias to
    // ArchivoTrayectoriasBuddhaGrama whenever buda4D is BUDDHAGRAMA, so the loaded type must match
    // this value; holding the lock keeps a paint from reading the new mode with the old file.
    buda4D = nuevoBuda4D;
    // For an unknown mode, archivo stays null and factorColor keeps its old value.
    String archivo = null;
    switch(buda4D){
      case BUDDHABROT:
        archivo = "BuddhaBrot.tbb";
        factorColor = FACTOR_COLOR_BUDDHABROT;
        break;
      case BUDDHAGRAMA:
        archivo = "BuddhaGrama.tbb";
        factorColor = FACTOR_COLOR_BUDDHAGRAMA;
        break;
      case BUDDHABROT_NEGATIVO:
        archivo = "BuddhaBrotNegativo.tbb";
        factorColor = FACTOR_COLOR_BUDDHABROT_NEGATIVO;
        break;
      case BUDDHABROT_PRIMITIVO:
        archivo = "BuddhaBrotPrimitivo.tbb";
        factorColor = FACTOR_COLOR_BUDDHABROT_PRIMITIVO;
        break;
    }
    try{
      // The resource name is resolved through BuddhaBrot4DApplet's class, so the file must sit
      // beside that class.
      URL URLTrayectorias = BuddhaBrot4DApplet.class.getResource(archivo);
      ObjectInputStream flujo = new ObjectInputStream(URLTrayectorias.openStream());
      if(buda4D == BUDDHAGRAMA)
        trayectorias = new ArchivoTrayectoriasBuddhaGrama(flujo);
      else
        trayectorias = new ArchivoTrayectorias(flujo);
      // A freshly loaded file gets the current bound pairs, so densities chosen earlier carry over
      // across mode changes.
      trayectorias.setNsRojo(densidadRojo[0], densidadRojo[1]);
      trayectorias.setNsVerde(densidadVerde[0], densidadVerde[1]);
      trayectorias.setNsAzul(densidadAzul[0], densidadAzul[1]);
    }catch(Exception ex){
      ex.printStackTrace();
    }
  }

  public int getBuda4D(){
    return buda4D;
  }

  /**
   * Takes effect on the next getImagen call; getImagenEjes always draws axes.
   */
  public void setPintaEjes(boolean nuevoPintaEjes){
    pintaEjes = nuevoPintaEjes;
  }

  /**
   * When false, getImagen skips painting and reuses imagenBuda, which lets the axes be moved
   * without re-running the projection.
   */
  public void setPintaBuddhaBrot(boolean nuevoPintaBuddhaBrot){
    pintaBuda = nuevoPintaBuddhaBrot;
  }
}
