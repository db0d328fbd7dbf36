/*
 * Checks Complejo arithmetic, polar conversion, text parsing and its transcendental functions
 * against fixed double values, to within 1e-12. The helper iguales compares the real and imaginary
 * parts separately. The shared value z = 0.5 + 0.3i feeds the exponential, trigonometric and
 * hyperbolic checks.
 */
package FenleRex.Mates;

import static org.junit.Assert.*;

import org.junit.Test;

public class ComplejoTest 
{
	private static final double EPS = 1e-12;
	private final Complejo z = new Complejo(0.5, 0.3);
	
	private static void iguales(double real, double img, Complejo c)
	{
		assertEquals(real, c.real(), EPS);
		assertEquals(img, c.img(), EPS);
	}
	
	@Test
	public void aritmetica()
	{
		Complejo a = new Complejo(3, 4);
		iguales(4, 6, a.suma(new Complejo(1, 2)));
		// resta also takes the real and imaginary parts as two plain numbers: (3+4i) − (1+2i) =
		// 2+2i.
		iguales(2, 2, a.resta(1, 2));
		// (3+4i)(1+2i) = 3 + 6i + 4i + 8i² = −5 + 10i.
		iguales(-5, 10, a.multiplica(new Complejo(1, 2)));
		// (3+4i)/(1+2i) = (3+4i)(1−2i)/5 = (11−2i)/5 = 2.2 − 0.4i.
		iguales(2.2, -0.4, a.divide(new Complejo(1, 2)));
		// 1/(3+4i) = (3−4i)/25 = 0.12 − 0.16i.
		iguales(0.12, -0.16, a.invertido());
		iguales(3, -4, a.conjugado());
		iguales(-3, -4, a.negativo());
		assertEquals(5, a.modulo(), EPS);
		assertEquals(5, a.dist(new Complejo()), EPS);
		Complejo polar = a.polares();
		// polares packs the modulus into the real part and the angle from atan2 into the imaginary
		// part, and cartesianas undoes that.
		iguales(5, StrictMath.atan2(4, 3), polar);
		iguales(3, 4, polar.cartesianas());
		assertEquals(new Complejo(1.5, -2), Complejo.stringAComplejo("z = (1.5, -2.0)"));
		// Text without the parenthesised pair is not parsed and gives null.
		assertNull(Complejo.stringAComplejo("1.5, -2.0"));
		assertEquals(a, Complejo.stringAComplejo(a.toString()));
	}
	
	@Test
	public void exponencialesYRaices()
	{
		iguales(1.5750835902973683, 0.48723045064424825, z.exp());
		iguales(-0.5394048306859651, 0.5404195002705842, z.log());
		iguales(0.7358991743046496, 0.2038322711011802, z.sqrt());
		// The square root of −4 is the principal root 2i, not −2i.
		iguales(0, 2, new Complejo(-4).sqrt());
		// (2−i)² = 4 − 4i + i² = 3 − 4i, so 2 − i is the expected principal root.
		iguales(2, -1, new Complejo(3, -4).sqrt());
		iguales(0.1698615856355549, -0.10144871965321682, z.pow(new Complejo(1, 2)));
		iguales(0.05659418655838987, 0.25338291566758364, z.pow(2.5));
		// i^i = e^(i·log i) = e^(i·iπ/2) = e^(−π/2), a purely real number.
		iguales(StrictMath.exp(-Math.PI / 2), 0, new Complejo(0, 1).pow(new Complejo(0, 1)));
	}
	
	@Test
	public void trigonometricasEHiperbolicas()
	{
		iguales(0.5011619801599462, 0.2672416992709515, z.sin());
		iguales(0.917370851271881, -0.14599480570180629, z.cos());
		iguales(0.48759231649213874, 0.3689103968255638, z.tan());
		iguales(0.4978213596502317, 0.3332362582744821, z.sinh());
		iguales(1.0772622306471364, 0.15399419236976608, z.cosh());
		iguales(0.4961970657735076, 0.23840508333812332, z.tanh());
		iguales(0.48224014768538503, 0.3689075300602324, z.atanh());
	}
	
	@Test
	public void atan()
	{
		iguales(0.4636476090008061, 0, new Complejo(0.5).atan());
		// On the real axis atan gives the real arctangent: atan(−1) = −π/4.
		iguales(-Math.PI / 4, 0, new Complejo(-1).atan());
		iguales(0.49371165990052035, 0.24094826646478956, z.atan());
		iguales(1.3389725222944935, 0.40235947810852507, new Complejo(1, 2).atan());
		// tan undoes atan, giving back z = 0.5 + 0.3i.
		iguales(0.5, 0.3, z.atan().tan());
	}
}
