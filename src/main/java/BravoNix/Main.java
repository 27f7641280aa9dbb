package BravoNix;

/**
 * Classe principale qui initialise la fenêtre de l'application.
 */
public class Main {

	/**
	 * Static so other classes can reach the single application window; set once in main before it
	 * is shown.
	 */
	public static SimulatorFrame MySimulatorFrame;

	/**
	 * @param args les param?tres de la ligne de commande
	 */
	public static void main(String[] args) {
		// Revision and date strings are only passed to the frame, which may display them.
		String _Rev = "1.47";
		String _Date = "25/03/2016";
	
		// Cr?ation de la fr?tre
		 MySimulatorFrame = new SimulatorFrame(_Rev, _Date);

		MySimulatorFrame.setVisible(true);
	}
}
