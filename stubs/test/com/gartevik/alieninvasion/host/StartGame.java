// The README's start command: starts the game under Robolectric through GameHost, renders until
// loading is over and prints what the screen holds: the screen class and each of its stages'
// actors (class, name, position, size, visible). Run: mvn -q test -Dtest=StartGame
package com.gartevik.alieninvasion.host;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.gartevik.alieninvasion.screen.BaseScreen;
import com.gartevik.alieninvasion.screen.MenuScreen;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartGame {

	@Test
	public void start() throws Exception {
		GameHost host = GameHost.launch();
		System.out.println("first screen: " + host.game().currentScreen.getClass().getSimpleName());
		host.runUntilScreen(MenuScreen.class, 20);
		host.run(1);
		BaseScreen screen = host.game().currentScreen;
		System.out.println("screen: " + screen.getClass().getName());
		for (Class<?> c = screen.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				f.setAccessible(true);
				if (f.get(screen) instanceof Stage) {
					Stage stage = (Stage) f.get(screen);
					System.out.println("stage " + f.getName() + " (" + stage.getClass().getSimpleName() + " "
							+ stage.getWidth() + "x" + stage.getHeight() + ")");
					for (Actor a : stage.getActors()) {
						print(a, "  ");
					}
				}
			}
		}
	}

	private static void print(Actor a, String indent) {
		System.out.printf("%s%s name=%s pos=(%.0f,%.0f) size=%.0fx%.0f visible=%s%n", indent, a.getClass().getSimpleName(),
				a.getName(), a.getX(), a.getY(), a.getWidth(), a.getHeight(), a.isVisible());
		if (a instanceof Group && indent.length() < 6) {
			for (Actor child : ((Group) a).getChildren()) {
				print(child, indent + "  ");
			}
		}
	}
}
