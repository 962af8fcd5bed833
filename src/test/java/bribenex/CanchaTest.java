/*
 * Checks the court end to end by calling Cancha.mover and Cancha.paint directly and reading the
 * fields of Pelota and Raqueta. Each test starts from a fresh court built in crearCancha. It
 * places the ball by writing its fields and then runs one tick, so every assertion follows a
 * single step from a known position. Keys go straight to the registered listeners through tecla.
 * Pictures come from painting into an off-screen image, which assertColor samples.
 */
package bribenex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;

import org.junit.Before;
import org.junit.Test;

/**
 * Runs the court as Principal joins it, in a 700x700 window. The start dialog is taken as accepted
 * (inicioMostrado=1), so the first tick at 0,0 does not open it.
 */
public class CanchaTest {

    private Cancha cancha;
    private Pelota pelota;

    @Before
    public void crearCancha() {
        cancha = new Cancha();
        // A panel that was never shown stays 0x0 until it is sized, so the wall and drop positions
        // used below assume this 700x700 area.
        cancha.setSize(700, 700);
        pelota = cancha.pelota;
        pelota.inicioMostrado = 1;
    }

    /** Hands a key to the court's listeners, as the focused window does. */
    private void tecla(int id, int codigo) {
        // Only the key code varies; pressed and released events carry no character, hence
        // CHAR_UNDEFINED.
        KeyEvent e = new KeyEvent(cancha, id, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener l : cancha.getKeyListeners()) {
            // Key typed events are never built here, so any other id goes to keyReleased.
            if (id == KeyEvent.KEY_PRESSED) {
                l.keyPressed(e);
            } else {
                l.keyReleased(e);
            }
        }
    }

    /** One tick in which the ball bounces off the left wall. */
    private void rebotarEnElMuroIzquierdo() {
        // At x=2 with xa=-5 the next step would pass the left edge; the tests expect this tick to
        // turn xa to 2 and add a wall-bounce score.
        pelota.x = 2;
        pelota.xa = -5;
        cancha.mover();
    }

    private BufferedImage pintar() {
        BufferedImage imagen = new BufferedImage(700, 700, BufferedImage.TYPE_INT_RGB);
        // paint is called directly on the image's graphics, so no window or repaint cycle is
        // needed.
        cancha.paint(imagen.createGraphics());
        return imagen;
    }

    /** The placeholder art is one colour each; JPEG shifts it a little. */
    private static void assertColor(Color esperado, BufferedImage imagen, int x, int y) {
        Color c = new Color(imagen.getRGB(x, y));
        // Each channel must be within 9 of the expected value, and every pair of colours below
        // differs by far more in at least one channel, so no two can be confused.
        assertTrue(c + " at " + x + "," + y, Math.abs(c.getRed() - esperado.getRed()) < 10
                && Math.abs(c.getGreen() - esperado.getGreen()) < 10
                && Math.abs(c.getBlue() - esperado.getBlue()) < 10);
    }

    private static final Color FONDO = new Color(0, 100, 0), FONDO2 = new Color(0, 0, 120),
            OBSTACULO = Color.GRAY, PELOTA = new Color(255, 220, 0), ESFERA = new Color(255, 128, 0),
            VIDA = new Color(220, 0, 0), RAQUETA = new Color(200, 0, 200);

    @Test
    public void arrancaConLaCanchaPintadaYLaPelotaEnMarcha() throws Exception {
        assertTrue(cancha.isFocusable());
        // The racket must be the only listener, because tecla feeds every key to all listeners.
        assertArrayEquals(new Object[] {cancha.raqueta}, cancha.getKeyListeners());
        BufferedImage imagen = pintar();
        assertColor(FONDO, imagen, 300, 300);
        assertColor(PELOTA, imagen, 5, 5);
        assertColor(RAQUETA, imagen, 60, 610);
        assertColor(VIDA, imagen, 600, 40);
        // With four lives the marks cover x=600 but end before x=630.
        assertColor(FONDO, imagen, 630, 40);

        cancha.mover();
        // After one tick from the start, x equals xa and y is 3, the same values the lost-ball
        // test expects after a reset.
        assertEquals(pelota.xa, pelota.x);
        assertEquals(3, pelota.y);
        // Each sound must load as a WAV resource under /sonido with signed PCM encoding.
        for (String sonido : new String[] {"Sonidos Pacman", "SOUND12 (Pinball 3D)",
                "Sonido de videojuegos (Efecto de sonido)"}) {
            AudioFormat formato = AudioSystem.getAudioInputStream(
                    getClass().getResource("/sonido/" + sonido + ".wav")).getFormat();
            assertEquals(AudioFormat.Encoding.PCM_SIGNED, formato.getEncoding());
        }
    }

    @Test
    public void lasFlechasMuevenLaRaquetaDentroDeLaCancha() {
        tecla(KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT);
        cancha.mover();
        cancha.mover();
        // Two ticks with right held give x=20, so the racket steps 10 per tick; after release a
        // further tick leaves it in place.
        assertEquals(20, cancha.raqueta.x);
        tecla(KeyEvent.KEY_RELEASED, KeyEvent.VK_RIGHT);
        cancha.mover();
        assertEquals(20, cancha.raqueta.x);

        tecla(KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT);
        for (int i = 0; i < 5; i++) {
            cancha.mover();
        }
        // Five ticks left from 20 would reach -30, yet the racket holds at 10; pressing right then
        // switches direction without a release.
        assertEquals(10, cancha.raqueta.x);
        tecla(KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT);
        for (int i = 0; i < 80; i++) {
            cancha.mover();
        }
        // Eighty ticks of 10 would pass 700, but the racket stops at 570.
        assertEquals(570, cancha.raqueta.x);
    }

    @Test
    public void laPelotaRebotaEnLosMurosYLaRaquetaYSuma() {
        pelota.y = 300;
        rebotarEnElMuroIzquierdo();
        assertEquals(100, (int) pelota.score);
        assertEquals(2, pelota.xa);

        // At x=659 moving right the wall flips xa to -2; at y=1 moving up, ya flips to 3.
        pelota.x = 659;
        cancha.mover();
        assertEquals(-2, pelota.xa);

        pelota.y = 1;
        pelota.ya = -3;
        cancha.mover();
        assertEquals(3, pelota.ya);

        // At 40,565 the ball meets the racket, reversing ya; across these ticks the score rises
        // from 100 to 400.
        pelota.x = 40;
        pelota.y = 565;
        cancha.mover();
        assertEquals(-3, pelota.ya);
        assertEquals(400, (int) pelota.score);
    }

    @Test
    public void cadaDosMilPuntosSubeElNivelYAlzaUnObstaculo() {
        pelota.x = 160;
        pelota.y = 62;
        // At 160,62 this first tick leaves the score at 0 and ya at 3.
        cancha.mover();
        assertEquals(0, (int) pelota.score);
        assertEquals(3, pelota.ya);

        pelota.score = 1900;
        // A wall bounce takes the score from 1900 to 2000, which raises level to 3 and level2 to
        // 4; the same spot then turns ya to -4 and scores 100.
        rebotarEnElMuroIzquierdo();
        assertEquals(2000, (int) pelota.score);
        assertEquals(3, pelota.level);
        assertEquals(4, pelota.level2);

        pelota.x = 160;
        pelota.y = 62;
        cancha.mover();
        assertEquals(-4, pelota.ya);
        assertEquals(2100, (int) pelota.score);
    }

    @Test
    public void laPelotaQueCaeCuestaUnaVidaYVuelveArriba() {
        pelota.x = 300;
        pelota.y = 658;
        cancha.mover();
        assertEquals(3, pelota.vidas);
        assertEquals(pelota.xa, pelota.x);
        assertEquals(3, pelota.y);
        BufferedImage imagen = pintar();
        assertColor(VIDA, imagen, 570, 40);
        assertColor(FONDO, imagen, 600, 40);
    }

    @Test
    public void elNivelDiezPasaALaSegundaEtapaYDeEllaALaTercera() {
        pelota.level = 9;
        pelota.level2 = 10;
        pelota.score = 15900;
        pelota.y = 300;
        // Reaching 16000 at level 9 moves to stage 2 with level 2 and level2 3; from then on the
        // second ball moves by xa2 each tick.
        rebotarEnElMuroIzquierdo();
        assertEquals(2, pelota.stage);
        assertEquals(2, pelota.level);
        assertEquals(3, pelota.level2);

        int x1 = pelota.x1;
        cancha.mover();
        assertEquals(x1 + pelota.xa2, pelota.x1);

        pelota.level = 9;
        pelota.score = 17990;
        // In stage 2 a wall bounce adds 10, so 17990 becomes 18000 and stage becomes 3; at 20000
        // level reaches 10 while stage stays 3.
        rebotarEnElMuroIzquierdo();
        assertEquals(18000, (int) pelota.score);
        assertEquals(3, pelota.stage);

        pelota.level = 9;
        pelota.score = 19990;
        rebotarEnElMuroIzquierdo();
        assertEquals(3, pelota.stage);
        assertEquals(10, pelota.level);
    }

    @Test
    public void enLaSegundaEtapaLasPelotasChocanYLaVidaSePierdeAlCaerLasDos() {
        pelota.stage = 2;
        pelota.x = 300;
        pelota.y = 262;
        pelota.x1 = 300;
        pelota.y1 = 300;
        pelota.xa2 = 1;
        pelota.ya2 = 3;
        // With the balls at 300,262 and 300,300 they meet on this tick, adding 10 and turning ya
        // to -2.
        cancha.mover();
        assertEquals(10, (int) pelota.score);
        assertEquals(-2, pelota.ya);

        pelota.x = 100;
        pelota.y = 658;
        pelota.ya = 3;
        // When only the first ball drops, caida1 is set and vidas stays 4; once the second ball
        // falls too, a life is lost, caidas resets and y1 restarts, so it equals ya2 after one
        // step.
        cancha.mover();
        assertEquals(1, pelota.caida1);
        assertEquals(4, pelota.vidas);

        pelota.y1 = 658;
        cancha.mover();
        assertEquals(3, pelota.vidas);
        assertEquals(0, pelota.caidas);
        assertEquals(pelota.ya2, pelota.y1);
    }

    @Test
    public void lasEtapasAltasPintanSuFondoLaEsferaLosObstaculosYSeisVidas() {
        pelota.stage = 2;
        pelota.level = 9;
        pelota.vidas = 6;
        pelota.x1 = 600;
        pelota.y1 = 400;
        BufferedImage imagen = pintar();
        // Stage 2 paints FONDO2 and the ESFERA colour at x1,y1; the squares at b through e are
        // grey, while f shows the background until stage 3, where it turns grey over FONDO.
        assertColor(FONDO2, imagen, 300, 400);
        assertColor(ESFERA, imagen, 620, 420);
        assertColor(OBSTACULO, imagen, pelota.xb + 20, pelota.yb + 20);
        assertColor(OBSTACULO, imagen, pelota.xc + 20, pelota.yc + 20);
        assertColor(OBSTACULO, imagen, pelota.xd + 20, pelota.yd + 20);
        assertColor(OBSTACULO, imagen, pelota.xe + 20, pelota.ye + 20);
        assertColor(FONDO2, imagen, pelota.xf + 20, pelota.yf + 20);
        // With six lives the marks reach x=660.
        assertColor(VIDA, imagen, 660, 40);

        pelota.stage = 3;
        imagen = pintar();
        assertColor(FONDO, imagen, 300, 400);
        assertColor(OBSTACULO, imagen, pelota.xf + 20, pelota.yf + 20);
    }

    @Test
    public void llegarA30000PuntosDaUnaVidaMas() {
        pelota.stage = 2;
        pelota.score = 29990;
        pelota.y = 300;
        // Reaching 30000 grants one extra life, taking vidas from 4 to 5.
        rebotarEnElMuroIzquierdo();
        assertEquals(30000, (int) pelota.score);
        assertEquals(5, pelota.vidas);
        // A further tick and a bounce to 30010 must leave vidas at 5, so the bonus is paid once.
        cancha.mover();
        assertEquals(5, pelota.vidas);

        rebotarEnElMuroIzquierdo();
        assertEquals(30010, (int) pelota.score);
        assertEquals(5, pelota.vidas);
    }
}
