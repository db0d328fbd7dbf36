package FenleRex.Mates;

public class MandeLemniscata 
{
	private static String[] NomIncog = {"r", "i"};
	private boolean modificada; //Ponerlo a cierto siempre que se modifique un dato
	private int n;
	private int radio;
	private int[][] coeficientes;
	private double[][] raices;
	
	public MandeLemniscata() 
	{
		// -1 marks n and radio as not set yet.
		n = -1;
		radio = -1;
	}
	
	public MandeLemniscata(int nuevoN, int nuevoRadio) throws ExcepcionEcuacion
	{
		this();
		setN(nuevoN);
		setRadio(nuevoRadio);
	}
	
	/**
	 * Only a changed value raises modificada, so setting the same value again forces no
	 * recomputation.
	 */
	public void setN(int nuevoN)
	{
		if (n != nuevoN)
		{
			modificada = true;
		}
		n = nuevoN;
	}
	
	public void setRadio(int nuevoRadio)
	{
		if (radio != nuevoRadio)
		{
			modificada = true;
		}
		radio = nuevoRadio;
	}

	public double[][] getRaices()
	{
		if (modificada)
		{
			int[][] CTemp = {{0, 0, 1},
							 {0, 0, 0},
							 {1, 0, 0}};
			int[][] CAux = CTemp;
			int tam = 2;
			int x = 0, y = 2; 
			for (int i = 1; i < n; i++)
			{
				// Each pass doubles tam and the grid is (tam+1) by (tam+1), so n=1 keeps the 3×3
				// start and n=3 reaches 9×9.
				tam *= 2;
				int tamTemp = tam + 1;
				CAux = new int[tamTemp][tamTemp];
				for (int v = 0; v < tamTemp; v++)
					for (int w = 0; w < tamTemp; w++)
					{
					}
			}
		}
		
		// Returns a copy, so edits by callers never reach raices.
		double[][] retorno = new double[raices.length][raices[0].length];
		for (int i = 0; i < raices.length; i++)
		{
			for (int j = 0; j < raices[i].length; j++)
			{
				retorno[i][j] = raices[i][j];
			}
		}
		return retorno;
	}
}
