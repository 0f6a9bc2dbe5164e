package com.teltania.ttznm.pop.hall;

import static com.garsanex.bwysz.OnScreen.topTextContaining;
import static com.teltania.ttznm.pop.ShopScreen.await;
import static com.teltania.ttznm.pop.ShopScreen.rowButton;
import static com.teltania.ttznm.pop.ShopScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.text.format.Time;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.garsanex.bwysz.AppHost;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz.OnScreen;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.pop.ShopScreen;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.GameServer;

/** System and daily tasks, their rewards and their go-to buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewTaskPopTest {

	static NewTaskPop openTasks(NewActMain hall) {
		tap(hall, 24);
		NewTaskPop tasks = await(() -> ShopScreen.pop(NewTaskPop.class), 5000);
		AppHost.run(1000);
		return tasks;
	}

	@Test
	public void aBoughtVehicleFinishesTask11AndItsRewardIsTaken() throws Exception {
		NewActMain hall = OnScreen.hall("task-1");
		int uid = SelfInfo.instance().getUID();
		tap(hall, 20);
		NewShopPop shop = await(() -> ShopScreen.pop(NewShopPop.class), 5000);
		tap(OnScreen.find(ShopScreen.content(shop), View.class, v -> v.getId() == 2));
		tap(rowButton("时尚摩托"));
		await(() -> topTextContaining("恭喜您，购买成功"), 10000);
		int coins = GameServer.player(uid).getInt("coin");

		NewTaskPop tasks = openTasks(hall);
		Button claim = rowButton(tasks.sys_list, 10);
		assertEquals("领取奖励", claim.getText().toString());
		tap(claim);
		await(() -> topTextContaining("领取奖励成功"), 10000);
		AppHost.shot("task_claimed");
		JSONObject me = GameServer.player(uid);
		assertEquals(coins + 2000, me.getInt("coin"));
		assertEquals(me.getInt("coin"), SelfInfo.instance().coin);
		assertEquals("已经领取", rowButton(tasks.sys_list, 10).getText().toString());

		// another vehicle leaves the taken task taken
		tasks.dismiss();
		tap(hall, 20);
		shop = await(() -> ShopScreen.pop(NewShopPop.class), 5000);
		tap(OnScreen.find(ShopScreen.content(shop), View.class, v -> v.getId() == 2));
		int coinsNow = SelfInfo.instance().coin;
		tap(rowButton("时尚摩托"));
		await(() -> SelfInfo.instance().coin < coinsNow ? "" : null, 10000);
		assertEquals("1", NewTaskPop.getTaskValue(NewTaskPop.system_11, "-1"));
		shop.dismiss();
		tasks = openTasks(hall);

		// a claim the server refuses (task 11 held as not taken here), then one it pays: the rows
		// follow each answer
		NewTaskPop.taskPut(NewTaskPop.system_11, "system_11_0");
		NewTaskPop.getTaskstatus();
		tap(rowButton(tasks.sys_list, 10));
		await(() -> topTextContaining("您已经领取过奖励"), 10000);
		NewTaskPop.setSystem9();
		NewTaskPop.getTaskstatus();
		int before = SelfInfo.instance().coin;
		tap(rowButton(tasks.sys_list, 8));
		await(() -> SelfInfo.instance().coin == before + 2000 ? "" : null, 10000);
		AppHost.run(300);
		assertEquals("已经领取", rowButton(tasks.sys_list, 8).getText().toString());

		tap(tasks.day_task);
		assertEquals(View.VISIBLE, tasks.day_list.getVisibility());
		assertEquals("去完成", rowButton(tasks.day_list, 0).getText().toString());
	}

	@Test
	public void aNewDayStartsTheDailyTasksAfreshAndATakenOneStaysTaken() {
		NewActMain hall = OnScreen.hall("task-3");
		Time now = new Time();
		now.setToNow();
		// yesterday: task 1 taken, task 2 done and not taken
		NewTaskPop.taskPut(NewTaskPop.DAY, (now.yearDay - 1) + "");
		NewTaskPop.taskPut(NewTaskPop.DAY_1, "day_1_1");
		NewTaskPop.taskPut(NewTaskPop.DAY_2, "day_2_0");
		NewTaskPop tasks = openTasks(hall);
		tap(tasks.day_task);
		assertEquals("去完成", rowButton(tasks.day_list, 0).getText().toString());
		assertEquals("去完成", rowButton(tasks.day_list, 1).getText().toString());

		// task 1 taken today, its count at 19 of 20: the next game's settlement keeps it taken
		NewTaskPop.setDayOver1();
		NewTaskPop.taskPut(NewTaskPop.DAY_WIN_1, NewTaskPop.DAY_WIN_1 + "19");
		NewTaskPop.setDayTask(1, 0, 0);
		assertEquals("1", NewTaskPop.getTaskValue(NewTaskPop.DAY_1, "-1"));
	}

	@Test
	public void theShopTasksGoToTheTabTheyName() {
		NewActMain hall = OnScreen.hall("task-2");
		// 6 兑换奖品1次, 9 道具购买, 11 购买座驾
		String[] tabs = {"兑换", "道具", "座驾"};
		int[] positions = {5, 8, 10};
		for (int i = 0; i < tabs.length; i++) {
			NewTaskPop tasks = openTasks(hall);
			tap(rowButton(tasks.sys_list, positions[i]));
			NewShopPop shop = await(() -> ShopScreen.pop(NewShopPop.class), 5000);
			AppHost.shot("task_go_" + (positions[i] + 1));
			String tab = tabs[i];
			assertNotNull(tab, OnScreen.find(ShopScreen.content(shop), RadioButton.class,
					r -> r.isChecked() && tab.equals(r.getText().toString())));
			shop.dismiss();
			AppHost.run(300);
		}
	}
}
