/*
 * Starts the JavaFX runtime once and opens a fresh s19a2068 window before each test. Every window
 * is hidden after each test. Tests find windows by title and nodes by CSS selector, and make every
 * UI change through fx, which runs the job on the FX thread.
 */
import java.util.ArrayList;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

//JavaFXを一度だけ起動し、テストごとにアプリを開いてFXスレッドで操作する土台
public abstract class FxTest {
	static final String TITLE="グロービッシュ英単語1500学習アプリ";
	interface Job {void run() throws Exception;}
	
	@BeforeClass
	public static void startFx() {
		try {Platform.startup(() -> {});}
		catch(IllegalStateException e) {}//起動済み
		// Without this, hiding every window in closeAll would end the runtime, and later tests
		// could not open windows.
		Platform.setImplicitExit(false);
	}
	
	@Before
	public void open() throws Exception {
		fx(() -> new s19a2068().start(new Stage()));
	}
	
	@After
	public void closeAll() throws Exception {
		fx(() -> {for(Window w:new ArrayList<>(Window.getWindows()))w.hide();});
	}
	
	//FXスレッドで実行し、終わるまで待つ
	static void fx(Job job) throws Exception {
		FutureTask<Void> task=new FutureTask<>(() -> {job.run();return null;});
		Platform.runLater(task);
		// Blocks until the job finishes; an exception thrown by the job comes back wrapped in an
		// ExecutionException.
		task.get();
	}
	
	static Stage window(String title) {
		for(Window w:Window.getWindows())if(title.equals(((Stage)w).getTitle()))return (Stage)w;
		return null;
	}
	
	static Node find(String title,String selector) {
		return window(title).getScene().lookup(selector);
	}
}
