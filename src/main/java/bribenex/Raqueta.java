/*
 * Keyboard-controlled paddle: arrow keys set a step that moverRaqueta applies while the paddle
 * stays inside the court, and drawing and obtenerLimites share the same 120x20 box at y 600.
 */
package bribenex;

import java.applet.AudioClip;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;

public class Raqueta extends KeyAdapter {

    int x = 0;
    /**
     * Step per move, in pixels: -10, 0 or 10.
     */
    int xa = 0;
    int n=0;
    Cancha cancha;
    Pelota pelota;
    AudioClip sonido;

    public Raqueta(Cancha cancha) {
        this.cancha = cancha;
    }
    

    public void moverRaqueta() {
        // Keep the racket within the court's horizontal bounds
        if (x + xa > 0 && x + xa < cancha.getWidth() - 120) {
            // A step that would leave the range is skipped whole; for example, x 5 with xa -10
            // keeps x at 5.
            x = x + xa;
            
        }
    }
    

    public void pintarRaqueta(Graphics2D f) {
        Image im = new ImageIcon(
                this.getClass().getResource("/imagenes/ra.jpg")).getImage();
        f.drawImage(im, x, 600, 120, 20, null);
    }

    @Override
    public void keyReleased(KeyEvent e) {
        // Releasing any key stops movement, not only the arrows.
        xa = 0;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        
        if (e.getKeyCode() == KeyEvent.VK_LEFT) {
            xa = -10;
        }
        if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
            xa = 10;
            
        }
        
    }
    public Rectangle obtenerLimites(){
        return new Rectangle(x, 600, 120, 20);
    }

}
