package com.evvitia.rf_dolphin;

import static org.junit.Assert.assertEquals;

import com.evvitia.roboform.RFAddonsDataProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The service's jobs, as the browser drives it. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

	@After
	public void tearDown() {
		System.clearProperty("companion.data");
	}

	/** Registers the companion app's provider on its data file with one value changed (null drops it). */
	static void companionApp(String key, Object value) throws Exception {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/companion-data.json")),
				StandardCharsets.UTF_8));
		data.remove(key);
		data.putOpt(key, value);
		File file = File.createTempFile("companion", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
		System.setProperty("companion.data", file.getPath());
		Robolectric.setupContentProvider(RFAddonsDataProvider.class, RFAddonsDataProvider.AUTHORITY);
	}

	@Test
	public void versionCheckWantsTheCompanionApp4_17OrNewer() throws Exception {
		RFAddonService service = Robolectric.buildService(RFAddonService.class).create().get();
		assertEquals(-1, service.checkRoboVersion());
		companionApp("version", "4.9");
		assertEquals(0, service.checkRoboVersion());
		companionApp("version", "4.17");
		assertEquals(1, service.checkRoboVersion());
	}
}
