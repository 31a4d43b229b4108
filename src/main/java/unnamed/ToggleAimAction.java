/*
 * Flips the shared aim flag, so choosing it twice restores the previous state.
 */
package unnamed;

final class ToggleAimAction
    implements MenuAction {

  /**
   * Shows or hides the aim line and the path. Saved with the settings on their next OK.
   */
  public final void execute() {
    SkillConfigForm.aimEnabled = !SkillConfigForm.aimEnabled;
  }

}
