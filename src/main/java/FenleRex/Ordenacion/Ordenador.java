package FenleRex.Ordenacion;

/** Proporciona un marco de actuaci&oacute;n modular destinado a la ordenaci&oacute;n de vectores unidimensionales.
 */
public class Ordenador {
    
    /**
     * Private constructor: the class only offers static methods and cannot be instantiated.
     */
    private Ordenador(){
    }
    /** Realiza una ordenación de un vector de bytes con el método QuickSort.
     * @param array Vector original a ordenar por su valor.
     * @param ascendente Si es <i>true</i>, se ordena de menor a mayor,
     * en caso de ser <i>false</i>, se ordena a la inversa.
     * @return Tabla de salida ordenada.
     */
    public static byte[] quickSort(byte array[],boolean ascendente){
	// The input is copied element by element, so the caller's array is never reordered. A null
	// array throws NullPointerException at array.length, and an empty one comes back empty.
	byte arrayTemp[] = new byte[array.length]; //Copia de la tabla facilitada.
	for (int i=0;i<arrayTemp.length;i++)
	    arrayTemp[i] = array[i];
	if (arrayTemp.length > 0)
	    quickSort(arrayTemp, 0, arrayTemp.length-1);
	// Descending order comes from sorting ascending and then reversing in place, swapping from
	// both ends until they meet. With an odd length the middle element stays put.
	if (!ascendente){
	    byte aux; //Variable de apoyo para intercambiar valores de lugar.
	    int j = arrayTemp.length-1; // Posición de acceso al segundo tramo de compactación.
	    for(int i=0;i<j;i++,j--){
		//invertir ascendente->descendente.
		aux = arrayTemp[i];
		arrayTemp[i] = arrayTemp[j];
		arrayTemp[j] = aux;
	    }
	    return arrayTemp;
	}
	else
	    return arrayTemp;
    }
    /**
     * Ordenación QuickSort de segmentos de la tabla original,
     * indicados entre el valor <code>min</code> y <code>max</code>.
     * @param array Vector original a ordenar.
     * @param min Valor inicial del rango a estudiar.
     * @param max Valor final del rango a estudiar.
     */
    private static void quickSort(byte array[],int min, int max){
	int i = min; // Referencia de ordenación por desplazamiento inicial de la tabla original.
	int j = max; // Referencia de ordenación por desplazamiento final de la tabla original.
	byte piv; // Pivote que balancea la ordenación por bandas.
	// The middle element is the pivot. The inner scans stop at values equal to the pivot, and the
	// pivot or a swapped value always halts each scan inside min..max, so no bounds check is
	// needed.
	piv = array[(min + max)/2];
	byte aux;
	while(i <= j){
	    while (array[i] < piv) 
		i++;
	    while (array[j] > piv)
		j--;
	    // Elements equal to the pivot are swapped too. That moves both indices past them and keeps
	    // the split balanced when many values repeat.
	    if (i <= j){
		aux = array[i];
		array[i++] = array[j];
		array[j--] = aux;
	    }
	}
	// When the loop ends, j < i: min..j holds values <= pivot and i..max holds values >= pivot,
	// and anything between is already in place. One-element segments are not recursed into.
	// Example: {3,1,2} swaps to {1,3,2}, then sorting 1..2 gives {1,2,3}.
	if (min < j)
	    quickSort(array, min, j);
	if (i < max)
	    quickSort(array, i, max);
    }
    /** Realiza una ordenación de un vector de shorts con el método QuickSort.
     * @param array Vector original a ordenar por su valor.
     * @param ascendente Si es <i>true</i>, se ordena de menor a mayor,
     * en caso de ser <i>false</i>, se ordena a la inversa.
     * @return Tabla de salida ordenada.
     */
    public static short[] quickSort(short array[],boolean ascendente){
	// Same copy-then-reverse scheme as the byte version, so the caller's array is left untouched.
	short arrayTemp[] = new short[array.length]; //Copia de la tabla facilitada.
	for (int i=0;i<arrayTemp.length;i++)
	    arrayTemp[i] = array[i];
	if (arrayTemp.length > 0)
	    quickSort(arrayTemp, 0, arrayTemp.length-1);
	if (!ascendente){
	    short aux; //Variable de apoyo para intercambiar valores de lugar.
	    int j = arrayTemp.length-1; // Posición de acceso al segundo tramo de compactación.
	    for(int i=0;i<j;i++,j--){
		//invertir ascendente->descendente.
		aux = arrayTemp[i];
		arrayTemp[i] = arrayTemp[j];
		arrayTemp[j] = aux;
	    }
	    return arrayTemp;
	}
	else
	    return arrayTemp;
    }
    /**
     * Ordenación QuickSort de segmentos de la tabla original,
     * indicados entre el valor <code>min</code> y <code>max</code>.
     * @param array Vector original a ordenar.
     * @param min Valor inicial del rango a estudiar.
     * @param max Valor final del rango a estudiar.
     */
    private static void quickSort(short array[],int min, int max){
	// Same partition as the byte version: middle pivot, scans halted by values equal to it,
	// recursion only on segments of two or more.
	int i = min; // Referencia de ordenación por desplazamiento inicial de la tabla original.
	int j = max; // Referencia de ordenación por desplazamiento final de la tabla original.
	short piv; // Pivote que balancea la ordenación por bandas.
	piv = array[(min + max)/2];
	short aux;
	while(i <= j){
	    while (array[i] < piv) 
		i++;
	    while (array[j] > piv)
		j--;
	    if (i <= j){
		aux = array[i];
		array[i++] = array[j];
		array[j--] = aux;
	    }
	}
	if (min < j)
	    quickSort(array, min, j);
	if (i < max)
	    quickSort(array, i, max);
    }
    /** Realiza una ordenación de un vector de enteros con el método QuickSort.
     * @param array Vector original a ordenar por su valor.
     * @param ascendente Si es <i>true</i>, se ordena de menor a mayor,
     * en caso de ser <i>false</i>, se ordena a la inversa.
     * @return Tabla de salida ordenada.
     */
    public static int[] quickSort(int array[],boolean ascendente){
	// Same copy-then-reverse scheme as the byte version.
	int arrayTemp[] = new int[array.length]; //Copia de la tabla facilitada.
	for (int i=0;i<arrayTemp.length;i++)
	    arrayTemp[i] = array[i];
	if (arrayTemp.length > 0)
	    quickSort(arrayTemp, 0, arrayTemp.length-1);
	if (!ascendente){
	    int aux; //Variable de apoyo para intercambiar valores de lugar.
	    int j = arrayTemp.length-1; // Posición de acceso al segundo tramo de compactación.
	    for(int i=0;i<j;i++,j--){
		//invertir ascendente->descendente.
		aux = arrayTemp[i];
		arrayTemp[i] = arrayTemp[j];
		arrayTemp[j] = aux;
	    }
	    return arrayTemp;
	}
	else
	    return arrayTemp;
    }
    /**
     * Ordenación QuickSort de segmentos de la tabla original,
     * indicados entre el valor <code>min</code> y <code>max</code>.
     * @param array Vector original de enteros a ordenar.
     * @param min Valor inicial del rango a estudiar.
     * @param max Valor final del rango a estudiar.
     */
    private static void quickSort(int array[],int min, int max){
	// Same partition as the byte version. Values are compared directly with < and >.
	int i = min; // Referencia de ordenación por desplazamiento inicial de la tabla original.
	int j = max; // Referencia de ordenación por desplazamiento final de la tabla original.
	int piv; // Pivote que balancea la ordenación por bandas.
	piv = array[(min + max)/2];
	int aux;
	while(i <= j){
	    while (array[i] < piv) 
		i++;
	    while (array[j] > piv)
		j--;
	    if (i <= j){
		aux = array[i];
		array[i++] = array[j];
		array[j--] = aux;
	    }
	}
	if (min < j)
	    quickSort(array, min, j);
	if (i < max)
	    quickSort(array, i, max);
    }
    /** Realiza una ordenación de un vector de longs con el método QuickSort.
     * @param array Vector original a ordenar por su valor.
     * @param ascendente Si es <i>true</i>, se ordena de menor a mayor,
     * en caso de ser <i>false</i>, se ordena a la inversa.
     * @return Tabla de salida ordenada.
     */
    public static long[] quickSort(long array[],boolean ascendente){
	// Same copy-then-reverse scheme as the byte version. Indices stay int because array lengths
	// are int.
	long arrayTemp[] = new long[array.length]; //Copia de la tabla facilitada.
	for (int i=0;i<arrayTemp.length;i++)
	    arrayTemp[i] = array[i];
	if (arrayTemp.length > 0)
	    quickSort(arrayTemp, 0, arrayTemp.length-1);
	if (!ascendente){
	    long aux; //Variable de apoyo para intercambiar valores de lugar.
	    int j = arrayTemp.length-1; // Posición de acceso al segundo tramo de compactación.
	    for(int i=0;i<j;i++,j--){
		//invertir ascendente->descendente.
		aux = arrayTemp[i];
		arrayTemp[i] = arrayTemp[j];
		arrayTemp[j] = aux;
	    }
	    return arrayTemp;
	}
	else
	    return arrayTemp;
    }
    /**
     * Ordenación QuickSort de segmentos de la tabla original,
     * indicados entre el valor <code>min</code> y <code>max</code>.
     * @param array Vector original a ordenar.
     * @param min Valor inicial del rango a estudiar.
     * @param max Valor final del rango a estudiar.
     */
    private static void quickSort(long array[],int min, int max){
	// Same partition as the byte version. Only the element and pivot types are long, and the
	// indices stay int.
	int i = min; // Referencia de ordenación por desplazamiento inicial de la tabla original.
	int j = max; // Referencia de ordenación por desplazamiento final de la tabla original.
	long piv; // Pivote que balancea la ordenación por bandas.
	piv = array[(min + max)/2];
	long aux;
	while(i <= j){
	    while (array[i] < piv) 
		i++;
	    while (array[j] > piv)
		j--;
	    if (i <= j){
		aux = array[i];
		array[i++] = array[j];
		array[j--] = aux;
	    }
	}
	if (min < j)
	    quickSort(array, min, j);
	if (i < max)
	    quickSort(array, i, max);
    }
    /** Realiza una ordenación de un vector de floats con el método QuickSort.
     * @param array Vector original a ordenar por su valor.
     * @param ascendente Si es <i>true</i>, se ordena de menor a mayor,
     * en caso de ser <i>false</i>, se ordena a la inversa.
     * @return Tabla de salida ordenada.
     */
    public static float[] quickSort(float array[],boolean ascendente){
	// Same copy-then-reverse scheme as the byte version.
	float arrayTemp[] = new float[array.length]; //Copia de la tabla facilitada.
	for (int i=0;i<arrayTemp.length;i++)
	    arrayTemp[i] = array[i];
	if (arrayTemp.length > 0)
	    quickSort(arrayTemp, 0, arrayTemp.length-1);
	if (!ascendente){
	    float aux; //Variable de apoyo para intercambiar valores de lugar.
	    int j = arrayTemp.length-1; // Posición de acceso al segundo tramo de compactación.
	    for(int i=0;i<j;i++,j--){
		//invertir ascendente->descendente.
		aux = arrayTemp[i];
		arrayTemp[i] = arrayTemp[j];
		arrayTemp[j] = aux;
	    }
	    return arrayTemp;
	}
	else
	    return arrayTemp;
    }
    /**
     * Ordenación QuickSort de segmentos de la tabla original,
     * indicados entre el valor <code>min</code> y <code>max</code>.
     * @param array Vector original a ordenar.
     * @param min Valor inicial del rango a estudiar.
     * @param max Valor final del rango a estudiar.
     */
    private static void quickSort(float array[],int min, int max){
	// Same partition as the byte version. Primitive < and > treat -0.0f and 0.0f as equal, so
	// their relative order in the output is not defined.
	int i = min; // Referencia de ordenación por desplazamiento inicial de la tabla original.
	int j = max; // Referencia de ordenación por desplazamiento final de la tabla original.
	float piv; // Pivote que balancea la ordenación por bandas.
	piv = array[(min + max)/2];
	float aux;
	while(i <= j){
	    while (array[i] < piv) 
		i++;
	    while (array[j] > piv)
		j--;
	    if (i <= j){
		aux = array[i];
		array[i++] = array[j];
		array[j--] = aux;
	    }
	}
	if (min < j)
	    quickSort(array, min, j);
	if (i < max)
	    quickSort(array, i, max);
    }
    /** Realiza una ordenación de un vector doubles con el método QuickSort.
     * @param array Vector original a ordenar por su valor.
     * @param ascendente Si es <i>true</i>, se ordena de menor a mayor,
     * en caso de ser <i>false</i>, se ordena a la inversa.
     * @return Tabla de salida ordenada.
     */
    public static double[] quickSort(double array[],boolean ascendente){
	// Same copy-then-reverse scheme as the byte version.
	double arrayTemp[] = new double[array.length]; //Copia de la tabla facilitada.
	for (int i=0;i<arrayTemp.length;i++)
	    arrayTemp[i] = array[i];
	if (arrayTemp.length > 0)
	    quickSort(arrayTemp, 0, arrayTemp.length-1);
	if (!ascendente){
	    double aux; //Variable de apoyo para intercambiar valores de lugar.
	    int j = arrayTemp.length-1; // Posición de acceso al segundo tramo de compactación.
	    for(int i=0;i<j;i++,j--){
		//invertir ascendente->descendente.
		aux = arrayTemp[i];
		arrayTemp[i] = arrayTemp[j];
		arrayTemp[j] = aux;
	    }
	    return arrayTemp;
	}
	else
	    return arrayTemp;
    }
    /**
     * Ordenación QuickSort de segmentos de la tabla original,
     * indicados entre el valor <code>min</code> y <code>max</code>.
     * @param array Vector original a ordenar.
     * @param min Valor inicial del rango a estudiar.
     * @param max Valor final del rango a estudiar.
     */
    private static void quickSort(double array[],int min, int max){
	// Same partition as the byte version. Primitive < and > treat -0.0 and 0.0 as equal, so their
	// relative order in the output is not defined.
	int i = min; // Referencia de ordenación por desplazamiento inicial de la tabla original.
	int j = max; // Referencia de ordenación por desplazamiento final de la tabla original.
	double piv; // Pivote que balancea la ordenación por bandas.
	piv = array[(min + max)/2];
	double aux;
	while(i <= j){
	    while (array[i] < piv) 
		i++;
	    while (array[j] > piv)
		j--;
	    if (i <= j){
		aux = array[i];
		array[i++] = array[j];
		array[j--] = aux;
	    }
	}
	if (min < j)
	    quickSort(array, min, j);
	if (i < max)
	    quickSort(array, i, max);
    }
}
