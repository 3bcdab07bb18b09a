// Stand-in for the B4A runtime's EditText (not the maker's code): raises eventName_TextChanged(Old, New).
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;

import anywheresoftware.b4a.BA;

/**
 * Only TextChanged is wired here (plus Click from the base class); B4A's EditText also raises
 * EnterPressed and FocusChanged.
 */
public class EditTextWrapper extends LabelWrapper {
    @Override
    public void innerInitialize(final BA ba, final String eventName) {
        super.innerInitialize(ba, eventName);
        getObject().addTextChangedListener(new TextWatcher() {
            private String old;

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                old = s.toString();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ba.raiseEvent(getObject(), eventName + "_textchanged", old, s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }
}
