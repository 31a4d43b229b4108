/*
 * Menu action that replaces the shared crosshair image with the PNG under /hongtam/ named by the
 * file name stored at construction.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class LoadImageAction implements MenuAction {

    private String fn;

    public LoadImageAction(String fn) {
        this.fn = fn;
    }

    public void execute() {
        try {
            // On an IOException the assignment never runs, so the previous crosshair image stays
            // in use.
            GamePlayer.crosshairImage = Image.createImage("/hongtam/" + fn + ".png");
            System.out.println("Loaded ok!");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

}
