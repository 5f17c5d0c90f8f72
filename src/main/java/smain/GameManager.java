/*
 * Game phases; setStatus makes the constant it is called on the shared SuperJumpMain.status that
 * listeners check.
 */
package smain;

public enum GameManager {
	
	LOBBY(0), SCHUTZ(1), GAME(2), WARTUNG(3), RESTART(4);
	
	int status;

	private GameManager(int s) {
		status = s;
	}
	
	
	public int getStatus() {
		return status;
	}
	
	public void setStatus() {
		
		SuperJumpMain.status = this;
		
	}

}
