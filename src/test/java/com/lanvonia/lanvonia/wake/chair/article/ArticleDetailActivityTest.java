/*
 * Follows an article opened from an in-app link through its collect toggle and its comments. Each
 * count is checked on the open page, on freshly built pages and against StandInServer's stored
 * collections. UrlRouter.openLink on the home activity starts the article detail, and that intent
 * is reused to build later copies of the page, which load the counts anew. Clicks go through
 * DiscoverTests.click so the app's double-tap guards let each one through.
 */
package com.lanvonia.lanvonia.wake.chair.article;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.lanvonia.wake.comment.CommentActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An article from an in-app link: its collect count is its collectors (one in the seed), collecting it, taking it back and collecting it again count on its page and on a fresh one, and its comments open; a comment sent there is counted on a fresh page. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void anArticleIsCollectedAndItsCommentsOpen() {
        AppTests.logIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The link's id 5201 is the sourceId of the collections counted below.
        UrlRouter.openLink(home, "https://h5.app.alpha.example/h5appreaddetail?id=5201");
        Intent started = nextStarted(home);
        assertEquals(ArticleDetailActivity.class.getName(), target(started));

        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, started).setup().get();
        ImageButton back = article.findViewById(R.id.left_button);
        // Refresh must start at or right of back's right edge, so the two don't overlap.
        assertTrue("back shows its arrow, clear of refresh", back.getDrawable() != null && article.findViewById(R.id.button_refresh).getLeft() >= back.getRight());
        TextView count = article.findViewById(R.id.text_collected);
        await("the seed's collector counted", () -> "1".contentEquals(count.getText()));
        click(count);
        // Asserted without waiting: the count changes on the click, before the server's answer is
        // awaited below.
        assertEquals("2", count.getText().toString());
        // Two rows: the seed's collector plus this user.
        await("the article collected", () -> StandInServer.store().where("collections", "sourceId", "5201").size() == 2);
        click(count);
        assertEquals("1", count.getText().toString());
        await("the article taken back", () -> StandInServer.store().where("collections", "sourceId", "5201").size() == 1);
        click(count);
        await("the article collected again", () -> StandInServer.store().where("collections", "sourceId", "5201").size() == 2);
        // A fresh page from the same intent reads the count from the server, so 2 proves the third
        // click was stored.
        TextView again = Robolectric.buildActivity(ArticleDetailActivity.class, started).setup().get().findViewById(R.id.text_collected);
        await("two collectors on a fresh page", () -> "2".contentEquals(again.getText()));
        click(article.findViewById(R.id.text_comment));
        Intent comments = nextStarted(article);
        assertEquals(CommentActivity.class.getName(), target(comments));
        CommentActivity page = Robolectric.buildActivity(CommentActivity.class, comments).setup().get();
        ((EditText) page.findViewById(R.id.edit_comment)).setText("第一百天也要坚持");
        click(page.findViewById(R.id.text_send));
        awaitText(page, "第一百天也要坚持");
        // A fresh page's comment count of 1 shows the comment was stored against this article.
        TextView counted = Robolectric.buildActivity(ArticleDetailActivity.class, started).setup().get().findViewById(R.id.text_comment);
        await("one comment on a fresh page", () -> "1".contentEquals(counted.getText()));
    }
}
