/*
 * Starts the game: puts a Cancha in a 700x700 window and drives it from the main thread, calling
 * mover and then repaint about every 10 ms until the process exits.
 */
package bribenex;

import javax.swing.JFrame;

public class Principal {    

    public static void main(String[] args) {
        Cancha cancha= new Cancha();
        JFrame miVentana= new JFrame("Juego Tenis");   // Creamos el objeto JFame para crear nuestra ventana
          
         miVentana.add(cancha);           
         miVentana.setSize(700, 700);                
         miVentana.setVisible(true);  // Para poder ver la ventana               
         miVentana.setDefaultCloseOperation(miVentana.EXIT_ON_CLOSE);
         
         
         //for-ciclo infinito
         while(true){
             // State is advanced before each redraw request.
             cancha.mover();
             cancha.repaint();
             try{
                Thread.sleep(10);
            }catch(InterruptedException e){
                    e.printStackTrace();
                
            }
         } 
         
    }   
    
    
}
