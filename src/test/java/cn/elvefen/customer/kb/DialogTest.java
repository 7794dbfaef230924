/*
 * Checks the dialogs built by DialogUtils after each test has started MainActivity. Each test
 * shows a dialog, reads its views, and clicks the positive button or a list item. The callback
 * records what it receives into results. Covered are an alert's texts and button action, a
 * prompt's initial text and hint, the date handed over by the date picker, and the single-choice
 * list's default index and disabled items.
 */
package cn.elvefen.customer.kb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.DatePicker;
import android.widget.TextView;

import cn.elvefen.customer.kb.util.DialogUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {
	/**
	 * JUnit makes a new instance for each test method, so each test starts with an empty list.
	 */
	private final List<Object> results = new ArrayList<>();

	@Before
	public void start() {
		TestPage.start(true);
	}

	@Test
	public void alertShowsItsTextAndButtonCallsBack() {
		MaterialDialog dialog = DialogUtils.alert("Title", "Content", "Got it", (d, which) -> results.add(which));
		assertTrue(dialog.isShowing());
		assertEquals("Title", dialog.getTitleView().getText().toString());
		assertEquals("Content", dialog.getContentView().getText().toString());
		assertEquals("Got it", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());

		dialog.getActionButton(DialogAction.POSITIVE).performClick();
		// The callback is given the DialogAction of the button pressed, here POSITIVE.
		assertEquals(Arrays.asList(DialogAction.POSITIVE), results);
	}

	@Test
	public void promptHandsOverTheTypedText() {
		MaterialDialog dialog = DialogUtils.prompt("Name", "Your name", "Tom", "name",
				(d, which) -> results.add(d.getInputEditText().getText().toString()));
		assertEquals("Tom", dialog.getInputEditText().getText().toString());
		assertEquals("name", dialog.getInputEditText().getHint().toString());
		// The text is changed before the click, so the callback reads "Jerry" and not the initial
		// "Tom".
		dialog.getInputEditText().setText("Jerry");
		dialog.getActionButton(DialogAction.POSITIVE).performClick();
		assertEquals(Arrays.asList("Jerry"), results);
	}

	@Test
	public void datePickerHandsOverThePickedDate() {
		Calendar initial = Calendar.getInstance();
		initial.set(2020, Calendar.MARCH, 4);
		// The month reaches the callback zero-based. MAY is 4, so picking 6 May 2021 records
		// "2021-4-6".
		MaterialDialog dialog = DialogUtils.datePicker(initial, (view, year, month, day) -> results.add(year + "-" + month + "-" + day));
		DatePicker picker = (DatePicker) dialog.getCustomView();
		assertEquals(4, picker.getDayOfMonth());
		picker.updateDate(2021, Calendar.MAY, 6);
		dialog.getActionButton(DialogAction.POSITIVE).performClick();
		assertEquals(Arrays.asList("2021-4-6"), results);
	}

	@Test
	public void singleChoiceStartsAtDefaultAndSkipsDisabledItems() {
		MaterialDialog dialog = DialogUtils.choice("Pick", Arrays.asList("a", "b", "c"), 1, new Integer[]{2},
				(d, view, which, text) -> results.add(text) && false);
		assertEquals(1, dialog.getSelectedIndex());
		// Measuring and laying out the RecyclerView makes it create child views. Without this,
		// getChildAt returns null and the clicks below cannot run.
		dialog.getRecyclerView().measure(0, 0);
		dialog.getRecyclerView().layout(0, 0, 500, 500);
		// Item 2 is in the disabled array, so clicking it leaves the selection at 1.
		dialog.getRecyclerView().getChildAt(2).performClick();
		assertEquals(1, dialog.getSelectedIndex());
		dialog.getRecyclerView().getChildAt(0).performClick();
		assertEquals(0, dialog.getSelectedIndex());
	}
}
