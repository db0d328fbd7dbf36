/*
 * Performs histogram equalization on grayscale pixel arrays held as int or float values. Each
 * public entry point flattens its input to one dimension and counts nonzero values into bins,
 * where bin v-1 holds value v. It turns those counts into a scaled cumulative table, then replaces
 * each pixel with its table entry, while zeros stay zero. The two-dimensional int overload
 * rebuilds the original row shapes; the float overload returns a flat row-major array. Pixel
 * values are expected to be zero or positive.
 */
package FenleRex.EfectosImagen;

import FenleRex.ArrayUtil.ArrayUtil;

public class Histograma 
{
	/**
	 * Output values run from 0 up to the number of bins, which is the input maximum; with counts
	 * 44, 82, 113, 56 for values 1 to 4, a pixel of 3 becomes 3.
	 */
	public static int[] ecualizaHistogramaImagen(int[] pixelsImagen)
	{
		int[] histograma;
		
		histograma = histogramaImagen(pixelsImagen);
		histograma = ecualizaHistograma(histograma);
		
		int[] pixels = new int[pixelsImagen.length];
		for (int i = 0; i < pixelsImagen.length; i++)
		{
			if (pixelsImagen[i] == 0)
			{
				pixels[i] = 0;
			}
			else
			{
				pixels[i] = histograma[pixelsImagen[i] - 1];
			}
		}
		
		return pixels;
	}
	
	public static int[] ecualizaHistogramaImagen(float[][] pixelsImg)
	{
		float factor = 1;
		float[] histograma;
		
		float max = ArrayUtil.maximo(pixelsImg);
		// Caps the bin count near 100000: a maximum of 250000 gives a factor of 2.5, so values
		// shrink to at most 100000 before they are truncated to bin indices.
		if (max > 100000)
		{
			factor = max / 100000;
		}
		
		// Row-major flattening is sized and indexed by the first row's length, so every row must
		// be that long.
		float[] pix = new float[pixelsImg.length * pixelsImg[0].length];
		for (int i = 0; i < pixelsImg.length; i++)
		{
			for (int j = 0; j < pixelsImg[i].length; j++)
			{
				pix[i * pixelsImg[0].length + j] = pixelsImg[i][j] / factor;
			}
		}
		
		histograma = histogramaImagen(pix);
		histograma = ecualizaHistograma(histograma);
		
		int[] pixels = new int[pix.length];
		for (int i = 0; i < pix.length; i++)
		{
			if ((int)pix[i] == 0)
			{
				pixels[i] = 0;
			}
			else
			{
				// The float table keeps fractions, and this cast truncates each mapped value.
				pixels[i] = (int)histograma[(int)pix[i] - 1];
			}
		}
		
		return pixels;
	}
	
	public static int[][] ecualizaHistogramaImagen(int[][] pixelsImagen)
	{
		int[] pixelsTemp;
		int[][] pixels;
		int contador;
		int i, j;
		
		contador = 0;
		for (i = 0; i < pixelsImagen.length; i++)
			contador += pixelsImagen[i].length;
		pixelsTemp = new int[contador];
		contador = 0;
		for (i = 0; i < pixelsImagen.length; i++)
			for (j = 0; j < pixelsImagen[i].length; j++)
				pixelsTemp[contador++] = pixelsImagen[i][j];
		
		pixelsTemp = ecualizaHistogramaImagen(pixelsTemp);
		
		// Refills rows in the same order they were flattened, which restores any differing row
		// lengths.
		pixels = new int[pixelsImagen.length][];
		contador = 0;
		for (i = 0; i < pixelsImagen.length; i++)
		{
			pixels[i] = new int[pixelsImagen[i].length]; 
			for (j = 0; j < pixels[i].length; j++)
				pixels[i][j] = pixelsTemp[contador++];
		}
		
		return pixels;
	}
	
	public static int[] histogramaImagen(int[] pixelsImagen)
	{
		int max;
		int[] histograma;
		
		max = ArrayUtil.maximo(pixelsImagen);
		// One bin per value from 1 to the maximum; an all-zero image gives an empty array.
		histograma = new int[max];
		for (int i = 0; i < pixelsImagen.length; i++)
		{
			if (pixelsImagen[i] != 0)
			{
				histograma[pixelsImagen[i] - 1]++;
			}
		}
		
		return histograma;
	}
	
	public static float[] histogramaImagen(float[] pixelsImagen)
	{
		float max;
		float[] histograma;
		
		max = ArrayUtil.maximo(pixelsImagen);
		histograma = new float[(int)max];
		for (int i = 0; i < pixelsImagen.length; i++)
		{
			if ((int)pixelsImagen[i] != 0)
			{
				histograma[(int)pixelsImagen[i] - 1]++;
			}
		}
		
		return histograma;
	}
	
	/**
	 * Accumulates the counts and scales them by bins over total, truncating. Counts 44, 82, 113,
	 * 56 accumulate to 44, 126, 239, 295 and map to 0, 1, 3, 4. An empty histogram, from an
	 * all-black image, gives an empty one.
	 */
	public static int[] ecualizaHistograma(int[] histograma)
	{
		double numeroPixels;
		
		numeroPixels = 0;
		for (int i = 0; i < histograma.length; i++)
			numeroPixels += histograma[i];
		
		int[] histogramaTemp = new int[histograma.length];
		if (histogramaTemp.length == 0)
			return histogramaTemp;
		/*
		 * h'(n) = sum_0^n h(); float h'[] = float h'[]; 
		 * h''(n) = int(h'(n) * N / M);
		 * 0-44, 1-82, 2-113, 3-56
		 * 0-44, 1-126, 2-239, 3-295
		 * 0-37, 1-105, 2-188, 3-223
		 */
		histogramaTemp[0] = (int)((double)histograma[0] * histograma.length / numeroPixels);
		// Running total of counts so far; the last entry equals the pixel count and maps to the
		// number of bins.
		int anterior = histograma[0];
		for (int i = 1; i < histogramaTemp.length; i++)
		{
			anterior += histograma[i];
			histogramaTemp[i] = (int)((double)anterior * histograma.length / numeroPixels); 
		}
		
		return histogramaTemp;
	}
	
	/**
	 * Uses the same cumulative scaling as the int version but without truncation, so counts 44,
	 * 82, 113, 56 give about 0.597, 1.708, 3.241, 4.0.
	 */
	public static float[] ecualizaHistograma(float[] histograma)
	{
		double numeroPixels;
		
		numeroPixels = 0;
		for (int i = 0; i < histograma.length; i++)
			numeroPixels += histograma[i];
		
		float[] histogramaTemp = new float[histograma.length];
		if (histogramaTemp.length == 0)
			return histogramaTemp;
		/*
		 * h'(n) = sum_0^n h(); float h'[] = float h'[]; 
		 * h''(n) = int(h'(n) * N / M);
		 * 0-44, 1-82, 2-113, 3-56
		 * 0-44, 1-126, 2-239, 3-295
		 * 0-37, 1-105, 2-188, 3-223
		 */
		histogramaTemp[0] = (float)(histograma[0] * histograma.length / numeroPixels);
		float anterior = histograma[0];
		for (int i = 1; i < histogramaTemp.length; i++)
		{
			anterior += histograma[i];
			histogramaTemp[i] = (float)(anterior * histograma.length / numeroPixels); 
		}
		
		return histogramaTemp;
	}
}
