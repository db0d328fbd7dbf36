package FenleRex.Mates;

/** <p>Proporciona un marco para albergar ecuaciones polin&oacute;micas, as&iacute; como
 * las distintas operaciones asociadas a ellas.</p>
 * <p>Forma est&aacute;ndar:
 * F(x) = &sum;ax<sup>n</sup>, donde
 * <ul><li>n es el grado de la ecuaci&oacute;n</li>
 * <li>x es la inc&oacute;gnita independiente</li>
 * <li>a es el coeficiente, cuyo &iacute;ndice de orden se empareja con el exponente de la inc&oacute;gnita</li>
 * </ul></p>
 */
public class Polinomio{
    
    // Atributos
    
    private String nomVar; //la variable, letra (x,y,z...), con la que se representa la inc&oacute;gnita independiente.
    /**
     * grado is kept equal to coeficientes.length-1 by the constructors, limpia and setGrado. Every
     * loop here relies on that to index coeficientes[0..grado].
     */
    private int grado; //grado del polinomio.
    private double coeficientes[]; //tabla de coeficientes.
    
    // M&eacute;todos
    public Polinomio(int nuevoGrado){
	// A polynomial of degree n gets n+1 zero coefficients through limpia. The variable name
	// defaults to "X".
	nomVar = "X";
	grado = nuevoGrado;
	limpia();
    }
    /**
     * Crea un nuevo Polinomio con los coeficientes facilitados.
     * @param nuevosCoeficientes Vector de valores de coeficiente, con el coeficiente de
     * exponente <i>n</i> en la posici&oacute;n <i>n</i>.
     * @throws NullPointerException En caso de que la tabla <code>coeficientes</code> sea nula.
     */
    public Polinomio(double[] nuevosCoeficientes) throws NullPointerException{
	if (nuevosCoeficientes == null)
	    throw new NullPointerException("Tabla de coeficientes nula.");
	// The given array is stored as is, not copied, so later writes by the caller through that
	// array change this polynomial. The degree is taken from its length.
	coeficientes = nuevosCoeficientes;
	nomVar = "X";
	grado = nuevosCoeficientes.length-1;
    }
    /**
     * Calcula la derivada de la ecuaci&oacute;n representada.
     * @return Derivada con respecto a la inc&oacute;gnita independiente de
     * la ecuaci&oacute;n principal.
     */
    public Polinomio deriva(){
	// Each term a·X^i becomes i·a·X^(i-1), so the result has one slot fewer and the constant term
	// drops out. Example: {5,3,2} (5+3X+2X^2) gives {3,4}, and a constant gives {0}.
	double coefTemp[] = new double[grado>0? grado:1];
	for (int i=grado; i>0; i--)
	    coefTemp[i-1] = i*coeficientes[i];
	return new Polinomio(coefTemp);
    }
    /**
     * Realiza el producto entre la ecuaci&oacute;n principal y la facilitada.
     * @param ecuacion  Ecuaci&oacute;n polin&oacute;mica a multiplicar.
     * @return Ecuaci&oacute;n producto de ambas.
     */
    public Polinomio multiplica(Polinomio ecuacion){
	int gradEc = ecuacion.getGrado(); // Grado de la ecuaci&oacute;n facilitada.
	double coefEc[] = ecuacion.getCoeficientes(); // Tabla de coeficientes de la ecuaci&oacute;n facilitada.
	// Degrees add, so the product needs grado+gradEc+1 slots, and every pair of terms accumulates
	// into index i+j. Example: {1,1}·{1,1} gives {1,2,1}.
	double coefTemp[] = new double[grado + gradEc + 1];// Tabla de coeficientes resultante.
	for (int i=0; i<=grado; i++)
	    for (int j=0; j<=gradEc; j++)
		coefTemp[i+j]+=coeficientes[i]*coefEc[j];
	return new Polinomio(coefTemp);
    }
    /**
     * Multiplica cada coeficiente de la ecuaci&oacute;n principal por un valor num&eacute;rico real.
     * @param valor Valor por el que hay que multiplicar los coeficientes.
     * @return Ecuaci&oacute;n resultante del producto.
     */
    public Polinomio multiplica(double valor){
	double coefTemp[] = new double[grado + 1];// Tabla de coeficientes resultante.
	for (int i=0;i<=grado;i++)
	    coefTemp[i] = coeficientes[i]*valor;
	return new Polinomio(coefTemp);
    }
    /**
     * Realiza la suma entre la ecuaci&oacute;n principal y la facilitada.
     * @param ecuacion Ecuaci&oacute;n a sumar.
     * @return Nueva ecuaci&oacute;n resultante de la suma.
     */
    public Polinomio suma(Polinomio ecuacion){
	int gradEc = ecuacion.getGrado(); // Grado de la ecuaci&oacute;n facilitada.
	double coefEc[] = ecuacion.getCoeficientes(); // Tabla de coeficientes de la ecuaci&oacute;n facilitada.
	// The result is as long as the longer operand, and each index adds only the terms that exist
	// in each operand. The degree stays at the larger one even if the top coefficients cancel to
	// zero.
	double coefTemp[] = new double[grado>gradEc? grado + 1:gradEc + 1]; // Tabla de coeficientes resultante.
	for (int i=0; i<coefTemp.length; i++){
	    if (i<=grado)
		coefTemp[i] += coeficientes[i];
	    if (i<=gradEc)
		coefTemp[i] += coefEc[i];
	}
	return new Polinomio(coefTemp);
    }
    /**
     * Suma un valor num&eacute;rico a uno de los coeficientes del Polinomio principal.
     * @param valor Componente a sumar.
     * @param coef El &iacute;ndice del coeficiente al que sumar este valor.
     * @return Una nueva ecuaci&oacute;n con el valor sumado.
     */
    public Polinomio suma(double valor, int coef){
	// coef must lie in 0..grado or the array access throws. The copy leaves this polynomial
	// unchanged.
	double coefTemp[] = new double[grado + 1]; // Tabla de coeficientes resultante.
	for (int i=0; i<coefTemp.length; i++)
	    coefTemp[i] = coeficientes[i];
	coefTemp[coef] += valor;
	return new Polinomio(coefTemp);
    }
    /** Eval&uacute;a la ecuaci&oacute;n para un valor complejo de la inc&oacute;gnita.
     * @param incognita Valor num&eacute;rico de la inc&oacute;gnita.
     * @return El resultado de la ecuaci&oacute;n.
     */
    public Complejo resuelve(Complejo incognita){
	// coeficientes[0] seeds the sum, then terms are added from the highest exponent down.
	Complejo retorno = new Complejo(coeficientes[0]);
	for (int i=grado;i>0;i--)
	    retorno = retorno.suma(incognita.pow(i).multiplica(coeficientes[i]));
	return retorno;
    }
    /**
     * Eval&uacute;a la ecuaci&oacute;n para un valor real de la inc&oacute;gnita.
     * @param incognita Valor real de la inc&oacute;gnita independiente.
     * @return El valor num&eacute;rico de la ecuaci&oacute;n para un valor espec&iacute;fico
     * de la inc&oacute;gnita.
     */
    public double resuelve(double incognita){
	// coeficientes[0] seeds the sum, then each term is added with StrictMath.pow. Example: {1,2,3}
	// at 2 gives 1+12+4 = 17.
	double retorno = coeficientes[0];
	for (int i=grado;i>0;i--)
	    retorno+=StrictMath.pow(incognita,i)*coeficientes[i];
	return retorno;
    }
    /** Reinicia la tabla <code>coeficientes</code>, situando todos sus valores a cero.
     */
    public void limpia(){
	// Replaces the array instead of zeroing it, so an array passed to the constructor or taken
	// from getCoeficientes is no longer linked.
	coeficientes = new double[grado+1];
    }
    // Getters & Setters
    /** Establece el coeficiente de la inc&oacute;gnita de un exponente concreto. Su posici&oacute;n en la
     * tabla de coeficientes queda marcada por su &iacute;ndice de exponente.
     * @param valor Valor num&eacute;rico del coeficiente.
     * @param exponente El &iacute;ndice de exponente al que se sit&uacute;a.
     */
    public void setIncognita(double valor, int exponente){
	coeficientes[exponente] = valor;
    }
    /** Extrae el valor del coeficiente de la inc&oacute;gnita de orden <i>n</i>.
     * @param exponente El &iacute;ndice de exponente de la inc&oacute;gnita independiente.
     * @return El coeficiente que se empareja al exponente <i>n</i> en la ecuaci&oacute;n.
     */
    public double getIncognita(int exponente){
	return coeficientes[exponente];
    }
    /** Extrae la variable, dicho de otro modo, la letra con la que se representa
     * la inc&oacute;gnita independiente.
     * @return La variable de la ecuaci&oacute;n polin&oacute;mica.
     */
    public String getNomVar(){
	return nomVar;
    }
    /** Asigna una nueva marca al nombre de la variable de la ecuaci&oacute;n.
     * @param nuevoNomVar Letra con la que se representa la inc&oacute;gnita independiente.
     */
    public void setNomVar(String nuevoNomVar){
	nomVar = nuevoNomVar;
    }
    /** Devuelve el grado de la ecuaci&oacute;n polin&oacute;mica.
     * @return Grado del Polinomio.
     */
    public int getGrado(){
	return grado;
    }
    /** Modifica el grado de la ecuaci&oacute;n. Si &eacute;ste es diferente al inicial, reinicia la tabla.
     * @param nuevoGrado El nuevo grado.
     */
    public void setGrado(int nuevoGrado){
	// The same degree keeps the coefficients. Any other value discards them all.
	if (grado==nuevoGrado)
	    return;
	grado = nuevoGrado;
	limpia();
    }
    /**
     * Devuelve la tabla de coeficientes.
     * @return Tabla de coeficientes del Polinomio.
     */
    public double[] getCoeficientes(){
	// Returns the internal array itself, so writes to it change this polynomial.
	return coeficientes;
    }
    /**
     * Crea la cadena identificativa de la ecuaci&oacute;n polin&oacute;mica.
     * @return Una variante abreviada para representar en <code>String</code> la ecuaci&oacute;n
     * polin&oacute;mica.
     */
    @Override
    public String toString(){
	// Terms go from the highest exponent to the lowest and zero coefficients are skipped, so an
	// all-zero polynomial gives "". Positive coefficients get a leading "+", negatives carry their
	// own sign, and exactly -1 prints as "-" alone before the variable while 1 still prints as
	// "1.0" and a constant -1 as "-1.0". Example: {3,0,-1} gives "-X^2+3.0".
	String retorno = "";
	for (int i=grado; i>=0; i--){
	    if (coeficientes[i]!=0){
		if (coeficientes[i]>0)
		    retorno+="+";
		if (coeficientes[i]==-1 && i>0)
		    retorno+="-";
		else
		   retorno+=coeficientes[i]; 
		if (i>0)
		    retorno+=nomVar;
		if (i>1)
		    retorno+="^"+i;
	    }
	}
	return retorno;
    }
}
