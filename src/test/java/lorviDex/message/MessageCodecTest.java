package lorviDex.message;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import org.junit.jupiter.api.Test;

class MessageCodecTest {
  private static Message parse(byte[] packet) {
    Message message = new Message();
    new MessageCodec().parse(packet, packet.length, message);
    return message;
  }

  @Test
  void singleArgumentsLandInValueWithTheirType() {
    Message f = parse(MessageCodec.encodeStringFloat("/ch/01/mix/fader", 0.75f));
    assertEquals("/ch/01/mix/fader", f.path);
    assertEquals(0.75f, f.value);
    assertEquals(0, f.type);

    Message i = parse(MessageCodec.encodeStringInt("/ch/01/mix/on", 1));
    assertEquals(1, i.value);
    assertEquals(1, i.type);

    Message s = parse(MessageCodec.encodeStringString("/ch/01/config/name", "Vox"));
    assertEquals("Vox", s.value);
    assertEquals(3, s.type);
  }

  @Test
  void severalArgumentsLandInArgs() {
    Message m = parse(MessageCodec.encodeStringStringIntString("/copy", "libchan", 12, "abcd"));
    assertEquals("/copy", m.path);
    assertArrayEquals(new Object[] {"libchan", 12, "abcd"}, m.args);

    Message b = parse(buildThree());
    assertArrayEquals(new Object[] {"a", 7, "xyz"}, b.args);
  }

  private static byte[] buildThree() {
    MessageBuilder builder = new MessageBuilder();
    builder.begin("/node");
    builder.addString("a");
    builder.addInt(7);
    builder.addString("xyz");
    return builder.build();
  }

  @Test
  void blobArgumentIsCopied() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.writeBytes(MessageCodec.encodeHeader("/meters/1"));
    out.writeBytes(new byte[] {',', 'b', 0, 0, 0, 0, 0, 3, 9, 8, 7, 0});
    Message m = parse(out.toByteArray());
    assertEquals(4, m.type);
    byte[] blob = (byte[]) m.value;
    assertArrayEquals(new byte[] {9, 8, 7}, new byte[] {blob[0], blob[1], blob[2]});
  }

  @Test
  void truncatedPacketIsRefused() {
    byte[] full = MessageCodec.encodeStringInt("/ch/01/mix/on", 1);
    byte[] cut = java.util.Arrays.copyOf(full, full.length - 2);
    Message m = parse(cut);
    assertNull(m.path);
    assertNull(m.value);

    ByteArrayOutputStream blob = new ByteArrayOutputStream();
    blob.writeBytes(MessageCodec.encodeHeader("/meters/1"));
    blob.writeBytes(new byte[] {',', 'b', 0, 0, 0, 0, 1, 0});
    assertNull(parse(blob.toByteArray()).value);
  }

  @Test
  void queryHasItsAddressOnlyAndInfoReplyItsFourStrings() {
    Message q = parse(MessageCodec.encodeHeader("/ch/01/mix/fader"));
    assertEquals("/ch/01/mix/fader", q.path);
    assertNull(q.value);
    assertEquals(0, q.count);

    ByteArrayOutputStream info = new ByteArrayOutputStream();
    for (String part : new String[] {"/info", ",ssss", "V2.05", "osc-server", "X32", "4.06"}) {
      info.writeBytes(MessageCodec.encodeHeader(part));
    }
    assertArrayEquals(new Object[] {"V2.05", "osc-server", "X32", "4.06"}, parse(info.toByteArray()).args);
  }
}
