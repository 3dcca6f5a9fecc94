/*
 * The start of ContactPerson on Robolectric, its host here: registers the provider stand-ins,
 * starts MainActivity as the launcher does and prints what its list shows. Run it with
 * mvn -B test -Dtest=Start (the default mvn test does not pick it up).
 */
package host;

import android.widget.ListAdapter;

import com.ixverex.contactperson.MainActivity;
import com.ixverex.model.ContactRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		Robolectric.setupContentProvider(PhoneProvider.class, "com.android.contacts");
		Robolectric.setupContentProvider(PhoneProvider.class, "call_log");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListAdapter list = activity.getListAdapter();
		System.out.println("Contacts: " + list.getCount());
		for (int i = 0; i < list.getCount(); i++) {
			ContactRecord record = (ContactRecord) list.getItem(i);
			System.out.println(record.getName() + "  " + record.getNumber());
		}
	}
}
