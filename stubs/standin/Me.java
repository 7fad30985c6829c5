// Stand-in for a supplier's own ordering service (part of StandInServer).
package standin;

import static standin.StandInServer.*;

class Me {
    static void register() {
    }
}
