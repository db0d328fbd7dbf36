/*
 * Checks Polinomio, whose coefficient arrays start at the constant term, through derivation,
 * products, sums, evaluation at real and complex points, and its text form. The text form lists
 * terms from the highest degree down and skips zero coefficients.
 */
package FenleRex.Mates;

import static org.junit.Assert.*;

import org.junit.Test;

public class PolinomioTest 
{
	@Test
	public void operaciones()
	{
		Polinomio p = new Polinomio(new double[]{5, 3, 2});
		// The derivative of 5 + 3x + 2x² is 3 + 4x. Differentiating a constant leaves a polynomial
		// that evaluates to 0.
		assertArrayEquals(new double[]{3, 4}, p.deriva().getCoeficientes(), 0);
		assertEquals(0, new Polinomio(new double[]{5}).deriva().resuelve(1.0), 0);
		assertArrayEquals(new double[]{1, 2, 1}, new Polinomio(new double[]{1, 1}).multiplica(new Polinomio(new double[]{1, 1})).getCoeficientes(), 0);
		assertArrayEquals(new double[]{10, 6, 4}, p.multiplica(2).getCoeficientes(), 0);
		Polinomio suma = new Polinomio(new double[]{1, 1}).suma(p);
		assertArrayEquals(new double[]{6, 4, 2}, suma.getCoeficientes(), 0);
		assertEquals(2, suma.getGrado());
		// suma(7, 1) adds 7 to the degree-1 coefficient, 3 + 7 = 10. The next line shows that p
		// itself is unchanged.
		assertArrayEquals(new double[]{5, 10, 2}, p.suma(7, 1).getCoeficientes(), 0);
		assertArrayEquals(new double[]{5, 3, 2}, p.getCoeficientes(), 0);
	}
	
	@Test
	public void resuelve()
	{
		Polinomio p = new Polinomio(new double[]{1, 2, 3});
		// 1 + 2·2 + 3·2² = 1 + 4 + 12 = 17.
		assertEquals(17, p.resuelve(2.0), 0);
		// 1 + 2i + 3i² = -2 + 2i
		Complejo valor = p.resuelve(new Complejo(0, 1));
		assertEquals(-2, valor.real(), 1e-12);
		assertEquals(2, valor.img(), 1e-12);
	}
	
	@Test
	public void cadena()
	{
		// A leading −1 prints as a bare "-" and the zero x term is left out, but the lowest
		// coefficient keeps its number even when it is ±1.
		assertEquals("-X^2+3.0", new Polinomio(new double[]{3, 0, -1}).toString());
		assertEquals("+2.0X^3-1.5X+1.0", new Polinomio(new double[]{1, -1.5, 0, 2}).toString());
		// A Polinomio built from the int 2 prints as an empty string.
		assertEquals("", new Polinomio(2).toString());
		assertEquals("+1.0X^2-1.0", new Polinomio(new double[]{-1, 0, 1}).toString());
	}
}
