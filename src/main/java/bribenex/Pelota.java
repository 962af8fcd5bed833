/*
 * Keeps the state of one ball, plus a second ball from stage 2, the obstacle squares, score,
 * lives, level and stage, and advances it by one tick per moverPelota call. Each tick tests each
 * ball's next position against the walls, the paddle reached through cancha.raqueta, the obstacles
 * unlocked so far and, from stage 2, the other ball. A hit sets a signed velocity, plays a sound
 * and adds points through puntaje or choquebola, which raise level and lives at fixed score
 * multiples. pintarPelota draws the same state and also parks fallen balls off the field. gameOver
 * takes a life or ends the process.
 */
package bribenex;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * State and per-tick logic for one or two balls, the obstacles, the score, the lives and
 * the stage.
 */
public class Pelota{
    /**
     * Hit, fall and start sounds are stored here and replaced by a new clip whenever they play.
     */
    AudioClip sonido,sonido1,sonido3,sonido4,sonido5;
    
    /**
     * Top-left corners of ball 1 (x, y) and ball 2 (x1, y1); both sprites are 40 pixels square.
     * Ball 1 sitting at 0,0 in stage 1 is what triggers the start dialog.
     */
    int x=0,y=0,x1=500,y1=0;
    int level=2;         //Nivel del juego.
    int level2=level+1;  //Lo mismo del nivel pero para saber a cual nivel estaba de y.
    /**
     * Each bounce rewrites these from level and level2, choosing only the sign, so a level change
     * takes effect at the ball's next bounce.
     */
    int xa= level,ya=level2;    //velocidad de x y y
    /**
     * (int)(Math.random()*5+1) yields 1 to 5, so ball 2 starts with a random horizontal speed and
     * a vertical speed equal to the starting level, 2.
     */
    int xa2=(int) (Math.random() * 5 + 1),ya2=level;
    int inicioMostrado=0;
    int vidas=4;
    /**
     * Top-left corners of the five fixed 40-pixel obstacles b to f; each one is active only past
     * its level or stage threshold.
     */
    int xb=160,yb=100;
    int xc=460,yc=100;
    int xd=200,yd=140;
    int xe=500,ye=140;
    int xf=370,yf=210;
    Integer score=0;
    /**
     * Runs from 1 to 3; moverPelota advances it when level reaches 10, and from stage 2 on the
     * second ball is in play.
     */
    int stage=1;
    /**
     * caida1 and caida2 flag balls 1 and 2 as fallen, and caidas is their sum.
     */
    int caidas=0,caida1=0,caida2=0;
    public boolean iniciado=false;
    Cancha cancha;
    Principal princ;                
    private Graphics Graphics;
    
    

    /**
     * The Cancha is kept for its size, which bounds the walls on every tick, and for its raqueta,
     * whose bounds the paddle tests read.
     */
    public Pelota(Cancha cancha){
        this.cancha= cancha;
    }

    
    
    /**
     * Tests use the next position (x+xa, y+ya), and the step is applied only at the end, so a
     * bounce turns the ball before it crosses a wall or obstacle. Tests run in order, and later
     * ones read velocities already changed by earlier ones.
     */
    public void moverPelota(){  
        if(stage<2){
            // Runs only on the very first tick. The inicioMostrado flag stops the start dialog and
            // sound from coming back after gameOver returns the ball to 0,0.
            if (x==0 && y==0)
            {
                if(inicioMostrado==0){
                    xa=(int) (Math.random() * 5 + 1);                           
                    inicioMostrado=1;
                    // inicio shows a modal dialog, so this tick, and the loop that drives it,
                    // waits until the player accepts.
                    inicio();                    
                    sonido4=Applet.newAudioClip(getClass().getResource("/sonido/Sonidos Pacman.wav"));
                    sonido4.play();                    
                }                
            }
        }
        
        // Wall bounces set a signed speed instead of negating it, so the ball heads back inward.
        // The right and bottom limits subtract 40, the sprite size, so they test the far edge.
        // Every wall hit also scores through puntaje.
        if( x + xa < 0 ){
            sonido();
            puntaje();
            xa=level;
        }   
        
        //MUROS

        
        if( x + xa > cancha.getWidth()-40){
            sonido();
            xa=-level;
            puntaje();
        }  
        if( y + ya < 0 ){
            sonido();
            ya=level2;
            puntaje();
        }
        // The paddle test uses the ball's current rectangle, not its next one, and sends the ball
        // upward at level2.
        if( colision() && ya < 600){
            ya=-level2;
            sonido();
            puntaje();
        }if(stage<2){
        // In stage 1 the single ball reaching the bottom costs a life at once.
        if( y + ya > cancha.getHeight()-40){
            gameOver();
            sonido1=Applet.newAudioClip(getClass().getResource("/sonido/Sonido de videojuegos (Efecto de sonido).wav"));
            sonido1.play();                      
        }
        }
    // From stage 2 on, a ball that falls only sets its own flag (caida1 for the first, caida2 for
    // the second). A life is lost only once both flags are set, so caidas reaches 2.
    if(stage>=2){        
                    if( y + ya > cancha.getHeight()-40){  
                        caida1=1;
                        sonido1=Applet.newAudioClip(getClass().getResource("/sonido/Sonido de videojuegos (Efecto de sonido).wav"));
                        sonido1.play();
                    }
                    // Once a ball is well below the field the falling sound is stopped; a ball
                    // parked at y 3000 by pintarPelota keeps this true on later ticks.
                    if( y + ya > cancha.getHeight()+20 | y1 + ya2 > cancha.getHeight()+100){
                        sonido1.stop();
                    }
                    if( y1 + ya2 > cancha.getHeight()-40){ 
                        caida2=1;
                        sonido1=Applet.newAudioClip(getClass().getResource("/sonido/Sonido de videojuegos (Efecto de sonido).wav"));
                        sonido1.play();
                    }
                    // Recomputed every tick from the two flags, which only gameOver clears.
                    caidas=caida1+caida2;
                    if(caidas==2){
                        gameOver();
                    }
                }
                           
                    if(stage>=2){
                        // Ball 2 follows the same wall and paddle rules with xa2 and ya2; its
                        // first side-wall bounce replaces the random starting speed with level.
                        if( x1 + xa2 < 0 ){
                            sonido();
                            puntaje();
                            xa2=level;
                        }
                        if( x1 + xa2 > cancha.getWidth()-40){
                            sonido();
                            xa2=-level;
                            puntaje();
                        }  
                        if( y1 + ya2 < 0 ){
                            sonido();
                            ya2=level2;
                            puntaje();
                        }
                        if( colision1()){
                            sonido();
                            puntaje();
                            if(ya2 < 600){
                            ya2=-level2;
                            }
                        }
                        
                    
                    
                    }
    // Obstacle b is a box test on the next position: horizontal overlap picks a vertical bounce by
    // which side of yb the ball lands on, then vertical overlap picks a horizontal bounce, reading
    // the ya just set. Example at level 3: xb=160, yb=100, ball x=150, y=62, xa=3, ya=4; x+xa=153
    // lies in (125,200), y+ya=66 lies in [65,100), so ya becomes -4; y+ya is now 58, outside
    // (65,140), so xa is kept. y+ya equal to yb exactly matches neither vertical branch.
    if(level>2){
        if((x + xa) > (xb-35) & (x+xa) < (xb+40)){
            if(((y + ya) >= (yb-35)) & (y+ya) <yb){
                

                ya=-level2;
                sonido();
                puntaje();
                
            }if((y+ya) > yb & (y+ya) <= (yb+40)){
                ya=level2;
                sonido();
                puntaje();
            }
            
            
            
        }if((y+ya) > (yb-35) & (y+ya) < (yb+40)){
            if(((x+xa) >= (xb-35)) & (x+xa) < xb ){                
                xa=-level;
                sonido();
                puntaje();
            }if((x+xa) > xb & (x+xa) <= (xb+40)){
                xa=level;
                sonido();
                puntaje();
            }
        }
    } if(stage>=2){
    // Obstacles c and d take part only from stage 2, once level passes 4 and 5, with the same box
    // test as b.
    if(level>4){
        if((x + xa) > (xc-35) & (x+xa) < (xc+40)){
            if(((y + ya) >= (yc-35)) & (y+ya) <yc){
                ya=-level2;
                sonido();
                puntaje();
            }if((y+ya) > yc & (y+ya) <= (yc+40)){
                ya=level2;
                sonido();
                puntaje();
            }
            
            
            
        }if((y+ya) > (yc-35) & (y+ya) < (yc+40)){
            if(((x+xa) >= (xc-35)) & (x+xa) < xc ){                
                xa=-level;
                sonido();
                puntaje();
            }if((x+xa) > xc & (x+xa) <= (xc+40)){
                xa=level;
                sonido();
                puntaje();
            }
        }
    
    }
    if(level>5){
        if((x + xa) > (xd-35) & (x+xa) < (xd+40)){
            if(((y + ya) >= (yd-35)) & (y+ya) <yd){
                ya=-level2;
                sonido();
                puntaje();
            }if((y+ya) > yd & (y+ya) <= (yd+40)){
                ya=level2;
                sonido();
                puntaje();
            }
            
            
            
        }if((y+ya) > (yd-35) & (y+ya) < (yd+40)){
            if(((x+xa) >= (xd-35)) & (x+xa) < xd ){                
                xa=-level;
                sonido();
                puntaje();
            }if((x+xa) > xd & (x+xa) <= (xd+40)){
                xa=level;
                sonido();
                puntaje();
            }
        }
    
    }
    }if(level>7){
        // Obstacle e needs only a level above 7, because the stage block closed just before this
        // test.
        if((x + xa) > (xe-35) & (x+xa) < (xe+40)){
            if(((y + ya) >= (ye-35)) & (y+ya) <ye){
                ya=-level2;
                sonido();
                puntaje();
            }if((y+ya) > ye & (y+ya) <= (ye+40)){
                ya=level2;
                sonido();
                puntaje();
            }
            
            
            
        }if((y+ya) > (ye-35) & (y+ya) < (ye+40)){
            if(((x+xa) >= (xe-35)) & (x+xa) < xe ){                
                xa=-level;
                sonido();
                puntaje();
            }if((x+xa) > xe & (x+xa) <= (xe+40)){
                xa=level;
                sonido();
                puntaje();
            }
        }
    
    }if(stage==3){
        // Obstacle f is active only in stage 3, whatever the level.
        if((x + xa) > (xf-35) & (x+xa) < (xf+40)){
            if(((y + ya) >= (yf-35)) & (y+ya) <yf){
                ya=-level2;
                sonido();
                puntaje();
            }if((y+ya) > yf & (y+ya) <= (yf+40)){
                ya=level2;
                sonido();
                puntaje();
            }
            
            
            
        }if((y+ya) > (yf-35) & (y+ya) < (yf+40)){
            if(((x+xa) >= (xf-35)) & (x+xa) < xf ){                
                xa=-level;
                sonido();
                puntaje();
            }if((x+xa) > xf & (x+xa) <= (xf+40)){
                xa=level;
                sonido();
                puntaje();
            }
        }
    
    }if(stage>=2){
       // Ball 2 gets the same obstacle tests with x1, y1, xa2 and ya2, under the same thresholds
       // pintarPelota uses to draw each obstacle.
       if(level>2){
        if((x1 + xa2) > (xb-35) & (x1+xa2) < (xb+40)){
            if(((y1 + ya2) >= (yb-35)) & (y1+ya2) <yb){

                ya2=-level2;
                sonido();
                puntaje();
            }if((y1+ya2) > yb & (y1+ya2) <= (yb+40)){
                ya2=level2;
                sonido();
                puntaje();
            }
            
        }if((y1+ya2) > (yb-35) & (y1+ya2) < (yb+40)){
            if(((x1+xa2) >= (xb-35)) & (x1+xa2) < xb ){                
                xa2=-level;
                sonido();
                puntaje();
            }if((x1+xa2) > xb & (x1+xa2) <= (xb+40)){
                xa2=level;
                sonido();
                puntaje();
            }
        }
    } 
    if(level>4){
        if((x1 + xa2) > (xc-35) & (x1+xa2) < (xc+40)){
            if(((y1 + ya2) >= (yc-35)) & (y1+ya2) <yc){
                ya2=-level2;
                sonido();
                puntaje();
            }if((y1+ya2) > yc & (y1+ya2) <= (yc+40)){
                ya2=level2;
                sonido();
                puntaje();
            }
            
            
            
        }if((y1+ya2) > (yc-35) & (y1+ya2) < (yc+40)){
            if (((x1+xa2) >= (xc-35)) & (x1+xa2) <xc)
            {                
                xa2=-level;
                sonido();
                puntaje();                          
            }if((x1+xa2) > xc & (x1+xa2) <= (xc+40)){
                xa2=level;
                sonido();
                puntaje();
            }
        }
    
    }
    if(level>5){
        if((x1 + xa2) > (xd-35) & (x1+xa2) < (xd+40)){
            if(((y1 + ya2) >= (yd-35)) & (y1+ya2) <yd){
                ya2=-level2;
                sonido();
                puntaje();
            }if((y1+ya2) > yd & (y1+ya2) <= (yd+40)){
                ya2=level2;
                sonido();
                puntaje();
            }
            
            
            
        }if((y1+ya2) > (yd-35) & (y1+ya2) < (yd+40)){
            if(((x1+xa2) >= (xd-35)) & (x1+xa2) < xd ){                
                xa2=-level;
                sonido();
                puntaje();
            }if((x1+xa2) > xd & (x1+xa2) <= (xd+40)){
                xa2=level;
                sonido();
                puntaje();
            }
        }
    
    }
    if(level>7){
        if((x1 + xa2) > (xe-35) & (x1+xa2) < (xe+40)){
            if(((y1 + ya2) >= (ye-35)) & (y1+ya2) <ye){
                ya2=-level2;
                sonido();
                puntaje();
            }if((y1+ya2) > ye & (y1+ya2) <= (ye+40)){
                ya2=level2;
                sonido();
                puntaje();
            }
            
            
            
        }if((y1+ya2) > (ye-35) & (y1+ya2) < (ye+40)){
            if(((x1+xa2) >= (xe-35)) & (x1+xa2) < xe ){                
                xa2=-level;
                sonido();
                puntaje();
            }if((x1+xa2) > xe & (x1+xa2) <= (xe+40)){
                xa2=level;
                sonido();
                puntaje();
            }
        }
    
    }
    }
    if(stage==3){
        if((x1 + xa2) > (xf-35) & (x1+xa2) < (xf+40)){
            if(((y1 + ya2) >= (yf-35)) & (y1+ya2) <yf){
                ya2=-level2;
                sonido();
                puntaje();
            }if((y1+ya2) > yf & (y1+ya2) <= (yf+40)){
                ya2=level2;
                sonido();
                puntaje();
            }
            
            
            
        }if((y1+ya2) > (yf-35) & (y1+ya2) < (yf+40)){
            if(((x1+xa2) >= (xf-35)) & (x1+xa2) < xf ){                
                xa2=-level;
                sonido();
                puntaje();
            }if((x1+xa2) > xf & (x1+xa2) <= (xf+40)){
                xa2=level;
                sonido();
                puntaje();
            }
        }
    
    }
   if(stage>=2){
       // Ball 1 bounces off ball 2 with the same box test, but here the vertical speed takes level
       // and the horizontal takes level2, and each hit scores through choquebola.
       if((x + xa) > (x1-35) & (x+xa) < (x1+40)){
            if(((y + ya) >= (y1-35)) & (y+ya) <y1){
                ya=-level;
                sonido();
                choquebola();
            }if((y+ya) > y1 & (y+ya) <= (y1+40)){
                ya=level;
                sonido();
                choquebola();
                }
            
            
        }if((y+ya) > (y1-35) & (y+ya) < (y1+40)){
            if(((x+xa) >= (x1-35)) & (x+xa) < x1 ){                
                xa=-level2;
                sonido();
                choquebola();
            }if((x+xa) > x1 & (x+xa) <= (x1+40)){
                xa=level2;
                sonido();
                choquebola();
            }
        }
        // Ball 2 then tests against ball 1's position from before this tick's move, so one contact
        // can make both balls bounce and score twice.
        if((x1 + xa2) > (x-35) & (x1+xa2) < (x+40)){
            if(((y1 + ya2) >= (y-35)) & (y1+ya2) <y){
                ya2=-level2;
                sonido();
                choquebola();
            }if((y1+ya2) > y & (y1+ya2) <= (y+40)){
                ya2=level2;
                sonido();
                choquebola();
                }
            
            
        }if((y1+ya2) > (y-35) & (y1+ya2) < (y+40)){
            if(((x1+xa2) >= (x-35)) & (x1+xa2) < x ){                
                xa2=-level;
                sonido();
                choquebola();
            }if((x1+xa2) > x & (x1+xa2) <= (x+40)){
                xa2=level;
                sonido();
                choquebola();
            }
        }
        
        // Ball 2 moves only from stage 2; until then it rests at its start point 500,0.
        x1+=xa2;
        y1+=ya2;
    }
    // The step uses whatever velocity the last matching test set.
    x+=xa;
    y+=ya;
    // Level 10 moves the game to the next stage and resets the speeds to 2 and 3. The first branch
    // sets level to 2, so the second cannot also fire in the same tick. Stage 3 is the last.
    if(level==10&stage==1){
        // Stage 1 adds 100 per hit, so level 10 comes after 8 level-ups, at a score of 16000. The
        // current velocities are not reset here; they change at each ball's next bounce.
        level=2;
        level2=3;        
        stage=2;        
    }if(stage==2&level==10){
        level=2;
        level2=3;        
        stage=3;
    }
    }
    
    
    
    /**
     * Draws back to front, so later images cover earlier ones: background, obstacles, ball 2, ball
     * 1, then text and hearts. Every image is reloaded from the classpath on each call.
     */
    public void pintarPelota(Graphics2D g2){
         g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                 RenderingHints.VALUE_ANTIALIAS_ON);
         
         
         Image im7 = new ImageIcon(getClass().getResource("/imagenes/images.jpg")).getImage();
                    g2.drawImage(im7, 0, 0, 800, 700, null);
         // Stage 2 draws a second background over the first; stages 1 and 3 show only the first.
         if(stage==2){Image im6 = new ImageIcon(getClass().getResource("/imagenes/asperplay1.jpg")).getImage();
                    g2.drawImage(im6, 0, 0, 800, 700, null);}                
            
        // Each obstacle is drawn under the same level and stage conditions that enable its
        // collision tests in moverPelota.
        if (level>2) {                
                Image im1 = new ImageIcon(getClass().getResource("/imagenes/obstaculo.gif")).getImage();
                g2.drawImage(im1, xb, yb, 40, 40, null);
            }
         
        if (stage>=2) {                
                // Painting moves a fallen ball to 50,3000, far below the field, where it stays
                // until gameOver resets it, so the fall tests keep seeing it as fallen.
                if(caida2==1){x1=50;y1=3000;}
                if(caida1==1){x=50;y=3000;}
                Image im11 = new ImageIcon(getClass().getResource("/imagenes/esfera.png")).getImage();
                g2.drawImage(im11, x1, y1 , 40, 40, null);
                if (level>4) {                
                Image im2 = new ImageIcon(getClass().getResource("/imagenes/obstaculo.gif")).getImage();
                g2.drawImage(im2, xc, yc, 40, 40, null);
                }
                if (level>5) {                
                Image im3 = new ImageIcon(getClass().getResource("/imagenes/obstaculo.gif")).getImage();
                g2.drawImage(im3, xd, yd, 40, 40, null);
                }
                
        }
       if (level>7) {                
                Image im4 = new ImageIcon(getClass().getResource("/imagenes/obstaculo.gif")).getImage();
                g2.drawImage(im4, xe, ye, 40, 40, null);
            }
        
        if (stage==3) {                
                Image im5 = new ImageIcon(getClass().getResource("/imagenes/obstaculo.gif")).getImage();
                g2.drawImage(im5, xf, yf, 40, 40, null);
            }
        
       
        
        Image im = new ImageIcon(getClass().getResource("/imagenes/shari.png")).getImage();
                    g2.drawImage(im, x, y, 40, 40, null);
        
        g2.setColor(Color.white);
        Font fuente = new Font("Arial",0,25);
        g2.setFont(fuente);
        g2.drawString(" Score= " + score, 10, 30);
        // Shown as level-1, so the starting level 2 reads as 1 and returns to 1 in each new stage.
        g2.drawString(" Level= "+ (level-1), 10, 650);
        g2.drawString(" Vidas= ", 400, 30);        
        Font fuente2 = new Font("Arial",0,30);
        g2.setFont(fuente2);        
        // One heart per life, placed right to left from x 650 down to 500 in steps of 30; more
        // than six lives still show six hearts.
        if (vidas>=6) {
            Image corazon = new ImageIcon(getClass().getResource("/imagenes/vida.gif")).getImage();
            g2.drawImage(corazon, 650, 28, 25, 25, null);
        }
        if (vidas>=5) {
            Image corazon = new ImageIcon(getClass().getResource("/imagenes/vida.gif")).getImage();
            g2.drawImage(corazon, 620, 28, 25, 25, null);
        }
        if (vidas>=4) {
            Image corazon = new ImageIcon(getClass().getResource("/imagenes/vida.gif")).getImage();
            g2.drawImage(corazon, 590, 28, 25, 25, null);
        }
        if (vidas>=3) {
            Image corazon = new ImageIcon(getClass().getResource("/imagenes/vida.gif")).getImage();
            g2.drawImage(corazon, 560, 28, 25, 25, null);
        }
        if (vidas>=2) {
            Image corazon = new ImageIcon(getClass().getResource("/imagenes/vida.gif")).getImage();
            g2.drawImage(corazon, 530, 28, 25, 25, null);
        }
        if (vidas>=1) {
            Image corazon = new ImageIcon(getClass().getResource("/imagenes/vida.gif")).getImage();
            g2.drawImage(corazon, 500, 28, 25, 25, null);
        }
              
    }
    
     /**
      * 40x40 matches the drawn sprite, so the paddle test covers the ball's visible area.
      */
     public Rectangle obtenerLimites(){
        return new Rectangle(x,y,40,40);
    }
     public Rectangle obtenerLimites1(){
        return new Rectangle(x1,y1,40,40);
    }
    public boolean colision(){
        return cancha.raqueta.obtenerLimites().intersects(obtenerLimites());
    }
    public boolean colision1(){        
        return cancha.raqueta.obtenerLimites().intersects(obtenerLimites1());
    }
    /**
     * With a life left, ball 1 returns to 0,0 keeping its velocity, and the start dialog stays
     * away because inicioMostrado is already 1; from stage 2, ball 2 and the fall flags reset too.
     * On the last life the score is shown and the process exits with status 128.
     */
    public void gameOver(){
        if(vidas>1){
            x=0;
            y=0;
            if(stage>=2){x1=500;y1=0;caidas=0;caida1=0;caida2=0;}
            vidas--;
        }else{
            JOptionPane.showMessageDialog(null, "Se termino el juego.\n Tu record fue "+score, "Game Over", JOptionPane.DEFAULT_OPTION);               
            System.exit(128);
        }
        
    }
    /**
     * Blocks the calling thread until the dialog is closed, and only then sets iniciado.
     */
    public void inicio(){
        JOptionPane.showMessageDialog(null, "da click en aceptar para comenzar", "Start", JOptionPane.DEFAULT_OPTION);
        iniciado=true;        
    }
    /**
     * Loads a fresh clip on each hit and plays it without waiting; the field keeps only the latest
     * one.
     */
    public void sonido(){
        sonido=Applet.newAudioClip(getClass().getResource("/sonido/SOUND12 (Pinball 3D).wav"));
        sonido.play();
    }
    /**
     * Stage 1 adds only 100 per hit and later stages add 10, so score lands exactly on each
     * multiple of 2000, raising level and level2 together. At 100 points a hit, that is one level
     * every 20 hits.
     */
    public void puntaje(){
        if(stage>=2){
            score+=10;
        }else{
            score+=100;
        }
        
        
        if(score%2000==0 & score!=0){
            level++;            
            level2++;
        }          
        vidaextra();
    }
    /**
     * Ball-to-ball hits add 10 and run the same level and extra-life checks as puntaje.
     */
    public void choquebola(){
        score+=10;
        if(score%2000==0 & score!=0){
            level++;            
            level2++;
        } 
        vidaextra();
    }
    /**
     * Gives one extra life whenever score reaches a nonzero multiple of 30000, such as 30000 or
     * 60000.
     */
    public void vidaextra(){
        if(score%30000==0 & score!=0){
            vidas++;
        }
    }
       
}
