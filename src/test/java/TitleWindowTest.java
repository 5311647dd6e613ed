/*
 * Checks the title window: its starting illustration, the image change when the pointer enters a
 * button, the version menu, and both ways of closing it. Helpers read the ImageView's image URL,
 * take the first item of a menu by index, and fire a synthetic MOUSE_ENTERED event.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import org.junit.Test;

public class TitleWindowTest extends FxTest {
	static String illustration() {
		return ((ImageView)find(TITLE,"ImageView")).getImage().getUrl();
	}
	
	static MenuItem menu(int m) {
		// Takes the first item of the m-th menu; the tests use menu 0 to close the window and menu
		// 1 to open the version window.
		return ((MenuBar)find(TITLE,"MenuBar")).getMenus().get(m).getItems().get(0);
	}
	
	static void enter(String id) throws Exception {
		Node bt=find(TITLE,id);
		// The event is fired straight at the node, so no real pointer movement or scene picking is
		// involved.
		fx(() -> Event.fireEvent(bt,new MouseEvent(MouseEvent.MOUSE_ENTERED,0,0,0,0,MouseButton.NONE,0,
				false,false,false,false,false,false,false,false,false,false,null)));
	}
	
	@Test
	public void showsTitleWindow() {
		assertTrue(window(TITLE).isShowing());
		assertTrue(illustration().endsWith("title0.png"));
	}
	
	@Test
	public void pointerOnButtonChangesIllustration() throws Exception {
		enter("#allstt");
		assertTrue(illustration().endsWith("title1.png"));
		enter("#ex_app");
		assertTrue(illustration().endsWith("title2.png"));
	}
	
	@Test
	public void versionMenuShowsVersionWindow() throws Exception {
		fx(() -> menu(1).fire());
		assertTrue(window("バージョン情報").isShowing());
	}
	
	@Test
	public void fileExitAndExitButtonCloseTitleWindow() throws Exception {
		Stage stage=window(TITLE);
		fx(() -> menu(0).fire());
		assertFalse(stage.isShowing());
		// The menu step already hid the title window, so a new one is opened to test the #ex_app
		// button.
		open();
		Stage again=window(TITLE);
		fx(() -> ((Button)find(TITLE,"#ex_app")).fire());
		assertFalse(again.isShowing());
	}
}
