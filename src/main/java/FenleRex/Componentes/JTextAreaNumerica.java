/*
 * Subclass of JTextArea that adds no members, so it behaves as a plain JTextArea.
 */
package FenleRex.Componentes;

import javax.swing.JTextArea;

public class JTextAreaNumerica extends JTextArea
{
}
