/*
 * Complex arithmetic on a mutable pair of doubles, where every operation except the two setters
 * builds a new Complejo and leaves the receiver unchanged. The elementary functions use
 * StrictMath. The logarithm-based ones (log, pow, atan, atanh) take ln of the modulus and atan2
 * for the angle, which gives principal values. polares and cartesianas convert between forms by
 * reusing the same two fields as modulus and angle. toString and stringAComplejo share a text
 * format, so a value can be printed and parsed back.
 */
package FenleRex.Mates;

public class Complejo 
{
	/**
	 * In the result of polares, real holds the modulus and img the angle in radians; only
	 * cartesianas reads them that way.
	 */
	private double real, img;
	
	public Complejo()
	{
		img = 0;
		real = 0;
	}
	
	public Complejo(double nuevoReal)
	{
		real = nuevoReal;
		img = 0;
	}
	
	public Complejo(double nuevoReal, double nuevoImg)
	{
		real = nuevoReal;
		img = nuevoImg;
	}
	
	public Complejo(Complejo numeroComplejo)
	{
		real = numeroComplejo.real();
		img = numeroComplejo.img();
	}
	
	/**
	 * The angle comes from atan2, so it lies in [-π, π]; (0, 2) gives (2, π/2).
	 */
	public Complejo polares()
	{
		return new Complejo(StrictMath.sqrt(real * real + img * img), StrictMath.atan2(img, real));
	}
	
	/**
	 * Expects the polar pair from polares; (2, π/2) returns about (1.2e-16, 2), since cos(π/2) is
	 * not exactly zero in doubles.
	 */
	public Complejo cartesianas()
	{
		return new Complejo(real * StrictMath.cos(img), real * StrictMath.sin(img));
	}
	
	public Complejo suma(double nuevoReal)
	{
		return new Complejo(real + nuevoReal, img);
	}
	
	public Complejo suma(double nuevoReal, double nuevoImg)
	{
		return new Complejo(real + nuevoReal, img + nuevoImg);
	}
	
	public Complejo suma(Complejo nuevoComplejo)
	{
		return new Complejo(real + nuevoComplejo.real(), img + nuevoComplejo.img());
	}
	
	public Complejo resta(double nuevoReal)
	{
		return new Complejo(real - nuevoReal, img);
	}
	
	public Complejo resta(double nuevoReal, double nuevoImg)
	{
		return new Complejo(real - nuevoReal, img - nuevoImg);
	}
	
	public Complejo resta(Complejo nuevoComplejo)
	{
		return new Complejo(real - nuevoComplejo.real(), img - nuevoComplejo.img());
	}
	
	public Complejo multiplica(double nuevoReal)
	{
		return new Complejo(real * nuevoReal, img * nuevoReal);
	}
	
	public Complejo multiplica(double nuevoReal, double nuevoImg)
	{
		// (a + bi)(c + di) = (ac - bd) + (ad + bc)i, so (1, 2) times (3, 4) gives (-5, 10).
		return new Complejo(real * nuevoReal - img * nuevoImg, real * nuevoImg + img * nuevoReal);
	}
	
	public Complejo multiplica(Complejo nuevoComplejo)
	{
		double nuevoReal = nuevoComplejo.real();
		double nuevoImg = nuevoComplejo.img();
		return new Complejo(real * nuevoReal - img * nuevoImg, real * nuevoImg + img * nuevoReal);
	}
	
	public Complejo divide(double nuevoReal)
	{
		return new Complejo(real / nuevoReal, img / nuevoReal);
	}
	
	/**
	 * Multiplies by the divisor's conjugate over its squared modulus: (1, 2) / (3, 4) gives (0.44,
	 * 0.08). A zero divisor yields infinite or NaN parts rather than an exception.
	 */
	public Complejo divide(double nuevoReal, double nuevoImg)
	{
		double moduloCuadrado = nuevoReal * nuevoReal + nuevoImg * nuevoImg;
		return new Complejo((real * nuevoReal + img * nuevoImg) / moduloCuadrado, (img * nuevoReal - real * nuevoImg) / moduloCuadrado);
	}
	
	public Complejo divide(Complejo nuevoComplejo)
	{
		double nuevoReal = nuevoComplejo.real();
		double nuevoImg = nuevoComplejo.img();
		double moduloCuadrado = nuevoReal * nuevoReal + nuevoImg * nuevoImg;
		return new Complejo((real * nuevoReal + img * nuevoImg) / moduloCuadrado, (img * nuevoReal - real * nuevoImg) / moduloCuadrado);
	}
	
	public Complejo negativo()
	{
		return new Complejo(-real, -img);
	}
	
	public Complejo conjugado()
	{
		return new Complejo(real, -img);
	}
	
	/**
	 * Takes the conjugate over the squared modulus: (3, 4) gives (0.12, -0.16), and zero gives NaN
	 * parts.
	 */
	public Complejo invertido()
	{
		double moduloCuadrado = real * real + img * img; 
		return new Complejo(real / moduloCuadrado, -img / moduloCuadrado);
	}
	
	public double valorAbsoluto()
	{
		return modulo();
	}
	
	/**
	 * Uses exact == on both parts, so 0.0 matches -0.0 and a NaN part never matches. Anything
	 * that is not a Complejo, null included, is not equal.
	 */
	public boolean equals(Object objeto)
	{
		if (!(objeto instanceof Complejo))
			return false;
		Complejo complejo = (Complejo)objeto;
		if (complejo.real() == real && complejo.img() == img)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Prints as "(1.0, 2.0 i)", the form stringAComplejo reads back.
	 */
	public String toString()
	{
		return new String(new StringBuilder("(").append(real).append(", ").append(img).append(" i)")); 
	}
	
	/**
	 * Expects "(real, imag)", or "(real, imag i)" as toString gives it. The real part lies between
	 * '(' and the next ',', and the imaginary part between that ',' and the next ')', without the
	 * trailing i. Returns null when there is no '('.
	 */
	public static Complejo stringAComplejo(String s)
	{
		double r;
		double i;
		int inicio = s.indexOf('(');
		int fin;
		
		if (inicio == -1)
			return null;
		// Without a comma after '(', indexOf returns -1 and substring throws; a non-numeric part
		// makes parseDouble throw NumberFormatException.
		fin = s.indexOf(',', inicio);
		r = Double.parseDouble(s.substring(inicio + 1, fin));
		
		inicio = fin;
		fin = s.indexOf(')', inicio);
		// Removes only the trailing i; parseDouble then drops the space left before it, so "2.0 i"
		// reads as 2.0.
		i = Double.parseDouble(s.substring(inicio + 1, fin).replaceFirst("i\\s*$", ""));
		
		return new Complejo(r, i);
	}
	
	public double dist(Complejo complejo)
	{
		double c1 = real - complejo.real();
		double c2 = img - complejo.img();
		
		return StrictMath.sqrt(c1 * c1 + c2 * c2);
	}
	
	/**
	 * e^(a + bi) = e^a (cos b + i sin b), so (0, π) gives about (-1, 1.2e-16).
	 */
	public Complejo exp()
	{
		double e = StrictMath.exp(this.real);
		return new Complejo(e * StrictMath.cos(this.img), e * StrictMath.sin(this.img));
	}
	
	/**
	 * Principal log is ln of the modulus plus the atan2 angle: (-1, 0) gives (0, π), and zero
	 * gives a real part of -Infinity.
	 */
	public Complejo log()
	{
		double r = StrictMath.sqrt(this.real * this.real + this.img * this.img);
		r = StrictMath.log(r);
		double i = StrictMath.atan2(this.img, this.real);
		
		if (i > Math.PI)
			i -= 2 * Math.PI;
		
		return new Complejo(r, i);
	}
	
	/**
	 * Principal root from the modulus: (3, 4) has modulus 5, so r = sqrt(4) = 2 and i = sqrt(1) =
	 * 1, giving (2, 1); a negative imaginary part flips the sign, giving (2, -1).
	 */
	public Complejo sqrt()
	{
		double modulo = StrictMath.sqrt(this.real * this.real + this.img * this.img);
		double r = StrictMath.sqrt(0.5 * (modulo + this.real));
		double i = StrictMath.sqrt(0.5 * (modulo - this.real));
		
		if (this.img < 0)
			i *= -1;
		
		return new Complejo(r, i);
	}
	
	/**
	 * Computes exp(w · log z) with the complex product inlined; (0, 1) raised to (2, 0) passes
	 * through log (0, π/2) and product (0, π) to about (-1, 0).
	 */
	public Complejo pow(Complejo nuevoComplejo)
	{
		double r = StrictMath.sqrt(this.real * this.real + this.img * this.img);
		r = StrictMath.log(r);
		double i = StrictMath.atan2(this.img, this.real);
		
		if (i > Math.PI)
			i -= 2 * Math.PI;
		
		double compR = nuevoComplejo.real();
		double compI = nuevoComplejo.img();
		
		// aux holds the new real part, so i is still the old angle when the new imaginary part is
		// formed.
		double aux = r * compR - i * compI;
		i = r * compI + i * compR;
		r = aux;
		
		double expTemp = StrictMath.exp(r);
		
		return new Complejo(expTemp * StrictMath.cos(i), expTemp * StrictMath.sin(i));
	}
	
	/**
	 * Scales both parts of the log before exponentiating: (-4, 0) to the power 0.5 has log (ln 4,
	 * π), which halves to (ln 2, π/2) and gives about (0, 2).
	 */
	public Complejo pow(double nuevoReal)
	{
		double r = StrictMath.sqrt(this.real * this.real + this.img * this.img);
		r = StrictMath.log(r);
		double i = StrictMath.atan2(this.img, this.real);
		
		if (i > Math.PI)
			i -= 2 * Math.PI;
		
		r *= nuevoReal;
		i *= nuevoReal;
		
		double expTemp = StrictMath.exp(r);
		
		return new Complejo(expTemp * StrictMath.cos(i), expTemp * StrictMath.sin(i));
	}
	
	/**
	 * sin(a + bi) = sin a cosh b + i cos a sinh b, with cosh and sinh built from e^b and e^-b.
	 */
	public Complejo sin()
	{
		double exp = StrictMath.exp(this.img);
		double expNeg = StrictMath.exp(-1 * this.img);
		return new Complejo(StrictMath.sin(this.real) * ((exp + expNeg) / 2), StrictMath.cos(this.real) * ((exp - expNeg) / 2));
	}
	
	public Complejo cos()
	{
		double exp = StrictMath.exp(this.img);
		double expNeg = StrictMath.exp(-1 * this.img);
		return new Complejo(StrictMath.cos(this.real) * ((exp + expNeg) / 2), -StrictMath.sin(this.real) * ((exp - expNeg) / 2));
	}
	
	/**
	 * Forms sin z and cos z with the static sinh and cosh helpers, then divides them using the
	 * conjugate formula of divide.
	 */
	public Complejo tan()
	{
		double rSin = StrictMath.sin(this.real) * cosh(this.img);
		double iSin = StrictMath.cos(this.real) * sinh(this.img);
		double rCos = StrictMath.cos(this.real) * cosh(this.img);
		double iCos = -StrictMath.sin(this.real) * sinh(this.img);
		
		double moduloCuadrado = rCos * rCos + iCos * iCos; 
		return new Complejo((rSin * rCos + iSin * iCos) / moduloCuadrado, (iSin * rCos - rSin * iCos) / moduloCuadrado); 
	}
	
	/**
	 * Computes (i/2)[ln(1 - iz) - ln(1 + iz)]. The first log is of 1 + iz = (1 - b) + ai and the
	 * second of 1 - iz = (1 + b) - ai. The final (img1, -real1) multiplies the halved difference
	 * by -i.
	 */
	public Complejo atan()
	{
		double real1 = 1 - this.img;
		double img1 = this.real;
		double img2 = this.real;
		
		// The two log arguments' imaginary parts differ only in sign, so a² serves both moduli.
		double aux1 = img1 * img1;
		double aux2 = StrictMath.sqrt(real1 * real1 + aux1);
		aux2 = StrictMath.log(aux2);
		img1 = StrictMath.atan2(img1, real1);
		
		if (img1 > Math.PI)
			img1 -= 2 * Math.PI;
		
		real1 = aux2;
		
		double real2 = -1 - this.img;
		real2 = -real2;
		img2 = -img2;
		
		aux2 = StrictMath.sqrt(real2 * real2 + aux1);
		aux2 = StrictMath.log(aux2);
		img2 = StrictMath.atan2(img2, real2);
		
		if (img2 > Math.PI)
			img2 -= 2 * Math.PI;
		
		real2 = aux2;
		
		real1 -= real2;
		img1 -= img2;
		
		real1 /= 2;
		img1 /= 2;
		
		return new Complejo(img1, -real1);
	}
	
	public Complejo sinh()
	{
		double exp = StrictMath.exp(this.real);
		double expNeg = StrictMath.exp(-1 * this.real);
		
		double sin = StrictMath.sin(this.img);
		double cos = StrictMath.cos(this.img);
		
		return new Complejo((exp - expNeg) / 2 * cos, (exp + expNeg) / 2 * sin);
	}
	
	public Complejo cosh()
	{
		double exp = StrictMath.exp(this.real);
		double expNeg = StrictMath.exp(-1 * this.real);
		
		double sin = StrictMath.sin(this.img);
		double cos = StrictMath.cos(this.img);
		
		return new Complejo((exp + expNeg) / 2 * cos, (exp - expNeg) / 2 * sin);
	}
	
	/**
	 * Computes sinh z over cosh z, with (real1, img1) as sinh and (real2, img2) as cosh, divided
	 * by the conjugate formula.
	 */
	public Complejo tanh()
	{
		double exp = StrictMath.exp(this.real);
		double expNeg = StrictMath.exp(-1 * this.real);
		
		double sin = StrictMath.sin(this.img);
		double cos = StrictMath.cos(this.img);
		
		double temp1 = (exp - expNeg) / 2;
		double temp2 = (exp + expNeg) / 2;
		
		double real1 = temp1 * cos;
		double img1 = temp2 * sin;
		
		double real2 = temp2 * cos;
		double img2 = temp1 * sin;
		
		double moduloCuadrado = real2 * real2 + img2 * img2; 
		
		return new Complejo((real1 * real2 + img1 * img2) / moduloCuadrado, (img1 * real2 - real1 * img2) / moduloCuadrado);
	}
	
	/**
	 * Computes ½[ln(1 + z) - ln(1 - z)] with both logs inlined; 0.5 gives ½ ln 3, about 0.5493.
	 */
	public Complejo atanh()
	{
		double real1 = this.real + 1;
		double img1 = this.img;
		double img2 = this.img;
		
		double aux1 = img1 * img1;
		double aux2 = StrictMath.sqrt(real1 * real1 + aux1);
		aux2 = StrictMath.log(aux2);
		img1 = StrictMath.atan2(img1, real1);
		
		if (img1 > Math.PI)
			img1 -= 2 * Math.PI;
		
		real1 = aux2;
		
		double real2 = this.real - 1;
		real2 = -real2;
		img2 = -img2;
		
		aux2 = StrictMath.sqrt(real2 * real2 + aux1);
		aux2 = StrictMath.log(aux2);
		img2 = StrictMath.atan2(img2, real2);
		
		if (img2 > Math.PI)
			img2 -= 2 * Math.PI;
		
		real2 = aux2;
		
		real1 -= real2;
		img1 -= img2;
		
		real1 /= 2;
		img1 /= 2;
		
		return new Complejo(real1, img1);
	}
	
	public static double sinh(double nuevoReal)
	{
		return (StrictMath.exp(nuevoReal) - StrictMath.exp(-nuevoReal)) / 2;
	}
	
	public static double cosh(double nuevoReal)
	{
		return (StrictMath.exp(nuevoReal) + StrictMath.exp(-nuevoReal)) / 2;
	}
	
	/**
	 * The setters change this object in place, unlike every arithmetic method, which returns a new
	 * one.
	 */
	public void setReal(double nuevoReal)
	{
		real = nuevoReal;
	}
	
	public void setImaginaria(double nuevoImg)
	{
		img = nuevoImg;
	}
	
	public double real()
	{
		return real;
	}
	
	public double img()
	{
		return img;
	}
	
	public double modulo()
	{
		return StrictMath.sqrt(real * real + img * img);
	}
	
	/**
	 * Gives the same angle as the second part of polares, in [-π, π].
	 */
	public double argumento()
	{
		return StrictMath.atan2(img, real);
	}
}
