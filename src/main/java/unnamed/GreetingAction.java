/*
 * Menu action that shows the current local time as hour:minute:second, followed on a new line by a
 * fixed text chosen by the hour of day.
 */
package unnamed;

import coreLG.GameScreen;

import java.util.Calendar;

final class GreetingAction
    implements MenuAction {

  public final void execute() {
    Calendar c = Calendar.getInstance();

    StringBuffer sb = new StringBuffer();
    // The fields are not zero-padded, so 9:05:03 appears as 9:5:3.
    sb.append(c.get(Calendar.HOUR_OF_DAY)).append(':');
    sb.append(c.get(Calendar.MINUTE)).append(':').append(c.get(Calendar.SECOND)).append('\n');

    int time = c.get(Calendar.HOUR_OF_DAY);

    // The hour bands are 0–4, 5–8, 9–12, 13–16, 17–21 and 22–23. For example, hour 13 fails time <
    // 13 and falls into the fourth band.
    if (time < 5) {
      sb.append("D\u1eady s\u01a1m th\u1ebf ?"); // no i18n
    } else if (time < 9) {
      sb.append("Ch\u00fac bu\u1ed5i s\u00e1ng t\u1ed1t l\u00e0nh"); // no i18n
    } else if (time < 13) {
      sb.append("Tr\u01b0a r\u00f9i k\u00ece"); // no i18n
    } else if (time < 17) {
      sb.append("Online vui v\u1ebb!"); // no i18n
    } else if (time < 22) {
      sb.append("Kh\u00f4ng h\u1ecdc b\u00e0i \u00e0 =.="); // no i18n
    } else {
      sb.append("Kh\u00f4ng ng\u1ee7 \u00e0?"); // no i18n
    }

    GameScreen.showMessage(sb.toString());
  }

}
