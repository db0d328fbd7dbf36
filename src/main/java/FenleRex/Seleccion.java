/*
 * Empty public class with no fields or methods.
 */
package FenleRex;

public class Seleccion 
{

}
