/*
 * Advances and draws one frame of play on this panel: mover steps the ball then the racket, and
 * paint draws them in that order, so the racket lands on top.
 */
package bribenex;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * The court: holds the ball(s) and the racket, moves them on each tick and paints them.
 */
public class Cancha extends JPanel {

    Pelota pelota = new Pelota(this);
    Raqueta raqueta = new Raqueta(this);

    public Cancha() {
        // Key events reach the racket only while this panel is focusable and holds focus.
        addKeyListener(raqueta);
        setFocusable(true);
    }

    public void mover() {
        pelota.moverPelota();
        raqueta.moverRaqueta();
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        Graphics2D g2 = (Graphics2D) g;
        pelota.pintarPelota(g2);
        raqueta.pintarRaqueta(g2);
    }
}
