/*
 * Shows a newly built SkillConfigForm, replacing the game screen that GameMenu had just returned
 * to.
 */
package unnamed;

import coreLG.TerrainMidlet;

import javax.microedition.lcdui.Display;

final class OpenConfigAction
    implements MenuAction {

  public final void execute() {
    Display.getDisplay(TerrainMidlet.instance).setCurrent(new SkillConfigForm());
  }

}
