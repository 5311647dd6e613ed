/*
 * Runs a JavaFX vocabulary quiz with three windows: a title window with a menu bar, a modal quiz
 * window that switches between question, feedback and result scenes, and an about window. start
 * builds every window and scene once, and the handlers then switch scenes based on the id string
 * of the clicked control. Pressing start loads the word CSV into data, and GameRun then fills the
 * four choice buttons from random rows. Choosing a button runs CheckAns, which compares that
 * button with pick and updates cornum. Pressing next repeats GameRun until twenty questions are
 * done, then GetComment grades the score; quenum, cornum, pick, que and btntext carry the state
 * between these steps.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Random;

import javafx.application.Application;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.event.EventType;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.stage.Modality;
import javafx.stage.Stage;

/**
 * Every widget and all quiz state live in fields, so the inner handler classes and the quiz
 * methods read and change them directly.
 */
public class s19a2068 extends Application {
	private Button all_start,nigate_start,option,exit_app;//最初のウィンドウのスタート系のボタン
	private Image [] img_title;//最初のウィンドウのイラスト
	/**
	 * Index into img_title of the illustration on the title screen; it starts at 0, and the mouse
	 * handler sets it to 1 or 2.
	 */
	private int imgnum;
	private Stage stage1,stage2;//最初と２枚目の画面のステージ
	private Scene sc_title;//最初のタイトル画面のシーン
	private ImageView titleiv;//タイトル画面のイラスト表示領域インスタンス
	private String tbid;//最初のタイトル画面でのボタンＩＤ
	
	private MenuBar mb;//最初のタイトル画面でのメニューバー
	private Menu m1,m2;	
	private MenuItem mi1_1,mi2_1;//メニューバーに入れるアイテム
	private String mid;//メニューアイテムごとの処理
	private Scene scene1;//2枚目の画面のトップあたり
	private Button[] bt;//クイズの選択肢ボタン
	private Label question;//クイズの問題文
	private Label mondai;
	private Label[] choice;//選択肢４つ
	private String btntext[];
	private String anstext[];
	/**
	 * Zero-based index of the current question; the header shows quenum+1.
	 */
	private int quenum=0;
	private Scene scene2;//2枚目の画面の真ん中あたり
	private Button bt_next;
	private Label answer,ansview; 
	private Boolean correct=false;
	/**
	 * Number of correct answers in the current round, from 0 to 20.
	 */
	private int cornum=0;
	private Scene scene3;
	private Label kekka,result,comment;
	private Button exit_game,retry;
	private Scene score;
	private Stage scorestage;
	private Label lb_score;
	private TextField tf_score;
	private Button bt_score;
	private Stage stage3;
	/**
	 * One-based number of the clicked choice (1 to 4), while pick is zero-based, so CheckAns pairs
	 * choice 1 with pick 0 and so on.
	 */
	private int choicedbuttonnum;
	private String bid;
	/**
	 * CSV rows split on commas; column 0 is the word shown as the question and column 1 is the
	 * text put on a choice button.
	 */
	private String[][] data;
	/**
	 * Index (0 to 3) of the button that holds the correct answer for the current question.
	 */
	private int pick;
	private String que;
	@Override
	public void start(Stage stage) throws Exception {
		Font font = new Font("Yu Gothic Bold",20);
		Font font1= new Font("HG丸ｺﾞｼｯｸM-PRO",50);
		Label caption=new Label("グロービッシュ英単語1500");
		caption.setFont(font1);
		all_start=new Button("20問テスト  Start!!");
		exit_app=new Button("終了");
		all_start.setId("allstt");
		exit_app.setId("ex_app");
		all_start.setPrefSize(300, 100);
		exit_app.setPrefSize(150, 50);
		all_start.setFont(font);
		exit_app.setFont(font);
		// Loads title0.png to title2.png by name; index 0 is shown until the mouse enters a title
		// button.
		img_title=new Image[3];
		for(int i=0;i<3;i++) {
			img_title[i]=new Image("title"+i+".png");
		}
		titleiv=new ImageView(img_title[imgnum]);
		mb=new MenuBar();
		mb.setBackground(new Background(new BackgroundFill(Color.LIGHTGRAY, null, null)));
		m1=new Menu("ファイル");
		m2=new Menu("ヘルプ");
		mi1_1=new MenuItem("終了");
		mi2_1=new MenuItem("バージョン情報");
		mi1_1.setId("fileexit");
		mi2_1.setId("viewver");
		mb.getMenus().add(m1);mb.getMenus().add(m2);
		m1.getItems().add(mi1_1);
		m2.getItems().add(mi2_1);
		
		// Action events from a MenuItem bubble up to its parent Menu, so one handler on each menu
		// catches both items, and getTarget still returns the MenuItem itself.
		MenuEventHandler meh=new MenuEventHandler();
		m1.addEventHandler(ActionEvent.ANY, meh);
		m2.addEventHandler(ActionEvent.ANY, meh);
		
		HBox titlebtn=new HBox();//トップのボタン群
		titlebtn.getChildren().add(all_start);
		titlebtn.setPadding(new Insets(10,10,10,10));
		titlebtn.setSpacing(10);
		titlebtn.setAlignment(Pos.CENTER);
		titlebtn.setBackground(null);
		
		VBox exitbtn=new VBox();
		exitbtn.getChildren().add(exit_app);
		exitbtn.setPadding(new Insets(10,10,10,10));
		exitbtn.setSpacing(10);
		exitbtn.setAlignment(Pos.BOTTOM_RIGHT);
		exitbtn.setBackground(null);
		
		HBox exitimg=new HBox();
		exitimg.getChildren().add(titleiv);
		exitimg.getChildren().add(exitbtn);
		exitimg.setPadding(new Insets(10,10,10,10));
		exitimg.setSpacing(10);
		exitimg.setAlignment(Pos.CENTER);
		exitimg.setBackground(null);
		
		VBox vbox=new VBox();
		vbox.getChildren().add(caption);
		vbox.getChildren().add(titlebtn);vbox.getChildren().add(exitimg);
		vbox.setAlignment(Pos.CENTER);
		
		BorderPane btmgr=new BorderPane();
		btmgr.setTop(mb);
		btmgr.setCenter(vbox);
		btmgr.setBackground(null);
		TitleButtonEventHandler tbeh=new TitleButtonEventHandler();
		all_start.addEventHandler(ActionEvent.ANY, tbeh);
		exit_app.addEventHandler(ActionEvent.ANY, tbeh);
		TitleMouseEventHandler tmeh=new TitleMouseEventHandler();
		// The handler receives every mouse event on these buttons but acts only on MOUSE_ENTERED.
		all_start.addEventHandler(MouseEvent.ANY, tmeh);
		exit_app.addEventHandler(MouseEvent.ANY, tmeh);
		sc_title=new Scene(btmgr,800,500);
		sc_title.setFill(Color.LEMONCHIFFON);
		stage1=new Stage();
		stage1.setScene(sc_title);
		stage1.setTitle("グロービッシュ英単語1500学習アプリ");
		stage1.show();
		
		//ここまでトップ画面
		bt=new Button[4];
		// Ids bt1 to bt4 tell the shared handler which choice was clicked; GameRun sets the button
		// text.
		bt[0]=new Button(null);bt[1]=new Button(null);
		bt[2]=new Button(null);bt[3]=new Button(null);
		bt[0].setId("bt1");bt[1].setId("bt2");
		bt[2].setId("bt3");bt[3].setId("bt4");
		for(int i=0;i<4;i++) {bt[i].setPrefSize(300,80);bt[i].setFont(font);}
		
		// Header text in the form "第n問 正答数：k"; the handler rebuilds it whenever quenum or cornum
		// changes.
		mondai=new Label("第"+(quenum+1)+"問"+"     正答数："+cornum);
		mondai.setFont(font);
		question=new Label(null);
		question.setFont(font1);
		choice=new Label[4];
		
		BorderPane BP=new BorderPane();
		BP.setTop(mondai);
		
		HBox hbc=new HBox();
		hbc.getChildren().addAll(bt);
		hbc.setSpacing(10);hbc.setPadding(new Insets(10));
		hbc.setAlignment(Pos.CENTER);
		VBox vboxc=new VBox();
		vboxc.getChildren().add(BP);
		vboxc.getChildren().add(question);
		vboxc.getChildren().add(hbc);
		vboxc.setSpacing(10);
		vboxc.setPadding(new Insets(10));
		vboxc.setAlignment(Pos.CENTER);
		vboxc.setBackground(null);
		
		StdModeButtonEventHandler SMBEH=new StdModeButtonEventHandler();
		// This same handler instance is also attached to next, finish and retry, and it dispatches
		// on the button id.
		for(int i=0;i<4;i++)bt[i].addEventHandler(ActionEvent.ANY, SMBEH);
		scene1=new Scene(vboxc,1000,500);
		scene1.setFill(Color.LAVENDERBLUSH);
		//ここまで20問モード画面のトップ部分
		cornum=0;
		bt_next=new Button("次へ");
		bt_next.setId("next");
		bt_next.setPrefSize(300,100);
		bt_next.setFont(font);
		bt_next.addEventHandler(ActionEvent.ANY, SMBEH);
		answer=new Label(null);
		answer.setFont(new Font("HG丸ｺﾞｼｯｸM-PRO",60));
		ansview=new Label(null);
		ansview.setFont(font1);
		VBox Box=new VBox();
		Box.getChildren().add(answer);Box.getChildren().add(ansview);Box.getChildren().add(bt_next);
		Box.setSpacing(10);
		Box.setPadding(new Insets(10));
		Box.setAlignment(Pos.CENTER);
		Box.setBackground(null);
		scene2=new Scene(Box,1000,500);
		scene2.setFill(Color.LAVENDERBLUSH);
		//ここまで20問モード中間画面
		
		//ここから20問モード終了時画面
		kekka=new Label("成績/RESULT");
		kekka.setFont(font1);
		result=new Label(null);
		result.setFont(font1);result.setTextFill(Color.RED);
		comment=new Label(null);comment.setFont(new Font("Yu Gothic Bold",30));
		exit_game=new Button("終了");
		exit_game.setFont(font);exit_game.setId("finish");exit_game.setPrefSize(400,100);
		exit_game.addEventHandler(ActionEvent.ANY, SMBEH);
		retry=new Button("リトライ");
		retry.setFont(font);retry.setId("retry");retry.setPrefSize(400,100);
		retry.addEventHandler(ActionEvent.ANY, SMBEH);
		
		HBox hb=new HBox();
		hb.getChildren().add(retry);hb.getChildren().add(exit_game);
		hb.setSpacing(10);
		hb.setPadding(new Insets(10));
		hb.setAlignment(Pos.CENTER);
		VBox vb=new VBox();
		vb.getChildren().add(kekka);
		vb.getChildren().add(result);vb.getChildren().add(comment);
		vb.getChildren().add(hb);
		vb.setSpacing(10);
		vb.setPadding(new Insets(10));
		vb.setAlignment(Pos.CENTER);
		vb.setBackground(null);
		scene3=new Scene(vb,1000,500);
		scene3.setFill(Color.LAVENDERBLUSH);
		//ここまでが20問モード
		stage2=new Stage();
		stage2.setScene(scene1);
		stage2.initOwner(stage1);
		// WINDOW_MODAL together with owner stage1 blocks input to the title window while the quiz
		// window is open.
		stage2.initModality(Modality.WINDOW_MODAL);
		stage2.setTitle("20問テスト");
		Label about_version=new Label("グロービッシュ英単語1500学習アプリ\nVersion 1.00 Release\n"
				+ "Copyright (C) 2022 Taro Example All Rights Reserved\n\nGlobish1500 WordData"
				+ " Quoted from www.globish.denken-dvd.com\nIllustration Quoted from いらすとや");
		VBox version=new VBox();
		version.getChildren().add(about_version);
		version.setPadding(new Insets(10));
		version.setSpacing(10);
		// The about window is built here but is shown only when the help menu item is chosen.
		stage3=new Stage();
		Scene sc_version=new Scene(version);
		stage3.setScene(sc_version);
		stage3.setTitle("バージョン情報");
	}
	
	private class TextFieldHandler implements EventHandler<ActionEvent> {

		
		@Override
		public void handle(ActionEvent event) {
			// Prints the firing text field's id and text as id/text to standard output.
			TextField tf = (TextField) event.getTarget();
			System.out.println(tf.getId() + "/" + tf.getText());
		}
	}
	
	private class MenuEventHandler implements EventHandler<ActionEvent>{
		@Override
		public void handle(ActionEvent event) {
			MenuItem mi=(MenuItem)event.getTarget();
			mid=mi.getId();
			if(mid.equals("fileexit"))stage1.close();
			else if(mid.equals("viewver"))stage3.show();
		}
	}
	
	private class TitleButtonEventHandler implements EventHandler<ActionEvent> {
		@Override
		public void handle(ActionEvent event) {
			Button bt = (Button) event.getTarget();
			bid=bt.getId();
			// LoadCSV must fill data before GameRun reads it; the file is read again on every
			// start press.
			if(bid.equals("allstt")) {
				LoadCSV();
				GameRun();stage2.show();}
			else if(bid.equals("ex_app")) stage1.close();
		}
	}
	
	private class TitleMouseEventHandler implements EventHandler<MouseEvent>{
		@Override
		public void handle(MouseEvent event) {
			EventType<? extends MouseEvent> et = event.getEventType();
			Button bt=null;
			// A target that is not a Button leaves bt null.
			try {bt=(Button)event.getTarget();}
			catch(ClassCastException e) {}
			
			// Only entering a button swaps the illustration: start shows image 1 and exit shows
			// image 2, and leaving a button does not restore image 0.
			if (et == MouseEvent.MOUSE_ENTERED) {
				tbid=bt.getId();
				if(tbid.equals("allstt")) {imgnum=1;
				titleiv.setImage(img_title[imgnum]);stage1.setScene(sc_title);}
				else if(tbid.equals("ex_app")){imgnum=2;
				titleiv.setImage(img_title[imgnum]);stage1.setScene(sc_title);}
			}
		}
	}
	
	private class StdModeButtonEventHandler implements EventHandler<ActionEvent> {
		@Override
		public void handle(ActionEvent event) {
		Button bt=(Button)event.getTarget();
		bid=bt.getId();
		// Each choice records its number, scores the answer with CheckAns, then switches to the
		// feedback scene.
		if(bid.equals("bt1")) {choicedbuttonnum=1;CheckAns();stage2.setScene(scene2);}
		else if(bid.equals("bt2")){choicedbuttonnum=2;CheckAns();stage2.setScene(scene2);}
		else if(bid.equals("bt3")){choicedbuttonnum=3;CheckAns();stage2.setScene(scene2);}
		else if(bid.equals("bt4")){choicedbuttonnum=4;CheckAns();stage2.setScene(scene2);}
		
		if(bid.equals("next")) {
				// GameRun prepares the next question before quenum increases. So the presses made
				// at quenum 0 to 18 produce questions 2 to 20, and the press at quenum 19 shows
				// the result scene instead.
				if(quenum<19) {GameRun();quenum++;
				mondai.setText("第"+(quenum+1)+"問"+"     正答数："+cornum);
				stage2.setScene(scene1);}
				else {result.setText(cornum+"/20問正解！");
				GetComment();
				stage2.setScene(scene3);
				}
		}
		if(bid.equals("finish")){stage2.close();stage1.close();}
	    else if(bid.equals("retry")){quenum=0;cornum=0;
	      mondai.setText("第"+(quenum+1)+"問"+"     正答数："+cornum);
	      stage2.setScene(scene1);}
	       }
	}
	
	//重複のない乱数をcount個並べた配列を作る
	public class MakeRandomArray{
	    /**
	     * Draws count values, then scans every pair and redraws any later duplicate, repeating
	     * full scans until a pass finds none. With (0,1553) the values fall in 0..1552. count must
	     * not exceed the size of the range, or no duplicate-free pass can exist and the loop never
	     * ends.
	     */
	    public int[] makeArray(Random rnd,int count,int max,int min){
	 
	        int[] Array = new int[count];
	 
	        for (int i = 0; i <= Array.length - 1; i++) {
	            Array[i] = random(rnd,min, max);
	        }
	 
	        boolean check ;
	 
	        do {
	            check = true;
	 
	            for (int i = 0; i <= Array.length - 1; i++) {
	                for (int j = i + 1; j <= Array.length - 1; j++) {
	                    if (Array[j] == Array[i]) {
	                        Array[j] = random(rnd,min, max);
	                        //ループを初めからやり直し
	                        check = false;
	                    }
	                }
	            }
	 
	        } while (check == false);
	        return Array;
	    }
	    
	    /**
	     * The lower bound is inclusive and the upper exclusive, whichever order the bounds arrive
	     * in; equal bounds call nextInt(0), which throws IllegalArgumentException.
	     */
	    private int random(Random rnd,int min, int max) {
	        if (min < max) {
	            return rnd.nextInt(max - min) + min;
	        } else {
	            return rnd.nextInt(min - max) + max;
	        }
	    }
	}
	/**
	 * Reads worddata.csv relative to the working directory into at most 1554 rows, one per line;
	 * read errors only print their message. If opening fails, br stays null, so close throws and
	 * that exception's message is printed too.
	 */
	public void LoadCSV() {
		BufferedReader br = null;
		String filePath = "worddata.csv";
		data=new String[1554][];
        try {
            File file = new File(filePath) ;
 
            br = new BufferedReader(new FileReader(file)) ;
 
            String st;
            int line=0;
            while ((st = br.readLine()) != null) {
                // A plain split has no quoting, so a comma inside a field creates extra columns;
                // GameRun reads only columns 0 and 1.
                data[line]=st.split(",");
                line++;
            }
        }catch(Exception e) {
            System.out.println(e.getMessage());
        }
        finally{
            try {
                br.close();
            }catch (Exception e2){
            	System.out.println(e2.getMessage());
            }
        }
	}
	
	public void GameRun() {
		Random rnd=new Random();
		btntext=new String[4];
		anstext=new String[4];
        // The correct position is drawn separately from the rows, so the answer can land on any of
        // the four buttons.
        pick=rnd.nextInt(4);
        MakeRandomArray mra=new MakeRandomArray();
        // Four distinct row indices in 0..1552, so no two buttons show the same row.
        int temp[]=mra.makeArray(new Random(), 4, 1553, 0);
        for(int j=0;j<4;j++) {
        	btntext[j]=data[temp[j]][1];
        	anstext[j]=data[temp[j]][0];
        	bt[j].setText(btntext[j]);
        }
        // Example: pick 2 with temp {10,500,7,900} shows data[7][0] as the question, and the
        // correct button is bt3 showing data[7][1].
        que=data[temp[pick]][0];
        question.setText(que);
	}
	
	public void CheckAns() {
		// Each inner if/else binds to its choice test, and each following else-if continues the
		// chain on choicedbuttonnum. Choice n is correct when pick equals n-1: a hit adds one to
		// cornum and shows red, a miss shows blue. Both cases show que with the correct button's
		// text.
		if(choicedbuttonnum==1)if(pick==0) {answer.setText("〇　正解!!");answer.setTextFill(Color.RED);
		ansview.setText(que+"   "+btntext[pick]);cornum++;}
		else {answer.setText("×　不正解!!");answer.setTextFill(Color.BLUE);
		ansview.setText(que+"   "+btntext[pick]);}
		else if(choicedbuttonnum==2)if(pick==1) {answer.setText("〇　正解!!");answer.setTextFill(Color.RED);
		ansview.setText(que+"   "+btntext[pick]);cornum++;}
		else {answer.setText("×　不正解!!");answer.setTextFill(Color.BLUE);
		ansview.setText(que+"   "+btntext[pick]);}
		else if(choicedbuttonnum==3)if(pick==2) {answer.setText("〇　正解!!");answer.setTextFill(Color.RED);
		ansview.setText(que+"   "+btntext[pick]);cornum++;}
		else {answer.setText("×　不正解!!");answer.setTextFill(Color.BLUE);
		ansview.setText(que+"   "+btntext[pick]);}
		else if(choicedbuttonnum==4)if(pick==3) {answer.setText("〇　正解!!");answer.setTextFill(Color.RED);
		ansview.setText(que+"   "+btntext[pick]);cornum++;}
		else {answer.setText("×　不正解!!");answer.setTextFill(Color.BLUE);
		ansview.setText(que+"   "+btntext[pick]);}
		}
	
	public void GetComment() {
		// Bands: 0–9, 10–14, 15–19, and exactly 20 for a perfect score.
		if(cornum<10)comment.setText("頑張りましょう。");
		else if(cornum<15)comment.setText("なかなかですね。");
		else if(cornum<20)comment.setText("もう少しです。");
		else if(cornum==20)comment.setText("おめでとうございます！全問正解です。");
	}

	public static void main(String[] args) {
		// launch creates the Application instance and calls start on the JavaFX application
		// thread.
		Application.launch(args);
	}
	
	

}
