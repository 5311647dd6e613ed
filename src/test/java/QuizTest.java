/*
 * Drives the 20-question quiz that the title window's #allstt button opens. worddata.csv gives
 * each word's correct meaning (column one is the word, column two its meaning). answer finds the
 * correct meaning among the four choice buttons and clicks either it or a wrong one. play answers
 * all twenty questions with a given number correct. The tests check the header, the judgement, the
 * result comment for each score, retry and finish.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.stage.Stage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class QuizTest extends FxTest {
	static final String QUIZ="20問テスト";
	static Map<String,String> words=new HashMap<>();//英単語→意味
	
	@BeforeClass
	public static void readWords() throws Exception {
		for(String line:Files.readAllLines(Path.of("worddata.csv"))) {
			String[] f=line.split(",");
			words.put(f[0],f[1]);
		}
	}
	
	@Before
	public void startQuiz() throws Exception {
		fx(((Button)find(TITLE,"#allstt"))::fire);
	}
	
	//20問テストの窓に今出ているラベルの文字
	static List<String> labels() {
		List<String> texts=new ArrayList<>();
		for(Node n:window(QUIZ).getScene().getRoot().lookupAll(".label"))texts.add(((Label)n).getText());
		return texts;
	}
	
	static List<String> choices() {
		List<String> texts=new ArrayList<>();
		for(int i=1;i<=4;i++)texts.add(((Button)find(QUIZ,"#bt"+i)).getText());
		return texts;
	}
	
	static void answer(boolean right) throws Exception {
		// The second label is the English word being asked, and i is the 0–3 position of its
		// meaning among the choices.
		int i=choices().indexOf(words.get(labels().get(1)));
		// A right answer clicks #bt(i+1); a wrong one clicks the next button round, e.g. i=3 gives
		// (3+1)%4+1 = #bt1.
		click("#bt"+((right?i:i+1)%4+1));
	}
	
	static void click(String id) throws Exception {
		fx(((Button)find(QUIZ,id))::fire);
	}
	
	//正解をright問、残りを不正解で20問答え、結果画面のラベルを返す
	static List<String> play(int right) throws Exception {
		// The first `right` questions are answered correctly and the rest wrongly, with #next
		// clicked after each; after the 20th the window shows the result labels.
		for(int i=0;i<20;i++) {answer(i<right);click("#next");}
		return labels();
	}
	
	@Test
	public void startShowsFirstQuestion() {
		List<String> texts=labels();
		assertEquals("第1問     正答数：0",texts.get(0));
		assertTrue(choices().contains(words.get(texts.get(1))));
	}
	
	@Test
	public void answersAreJudgedAndCounted() throws Exception {
		String que=labels().get(1);
		answer(true);
		assertEquals(List.of("〇　正解!!",que+"   "+words.get(que)),labels());
		click("#next");
		assertEquals("第2問     正答数：1",labels().get(0));
		answer(false);
		assertEquals("×　不正解!!",labels().get(0));
		click("#next");
		assertEquals("第3問     正答数：1",labels().get(0));
	}
	
	@Test
	public void resultCommentFollowsScore() throws Exception {
		// One score per expected comment, taken in order, with #retry between rounds so each round
		// starts from zero.
		int[] scores={9,14,19,20};
		String[] comments={"頑張りましょう。","なかなかですね。","もう少しです。","おめでとうございます！全問正解です。"};
		for(int i=0;i<4;i++) {
			assertEquals(List.of("成績/RESULT",scores[i]+"/20問正解！",comments[i]),play(scores[i]));
			click("#retry");
		}
	}
	
	@Test
	public void retryRestartsAndFinishClosesBoth() throws Exception {
		play(3);
		click("#retry");
		assertEquals("第1問     正答数：0",labels().get(0));
		play(0);
		// Both stages are fetched before clicking, because Window.getWindows lists only showing
		// windows and window() could not find them afterwards.
		Stage quiz=window(QUIZ),title=window(TITLE);
		click("#finish");
		assertFalse(quiz.isShowing()||title.isShowing());
	}
}
