/*
 * Task that loads data and then a show file through a fixed message sequence. run sends the
 * opening requests and enters state 1. onProgress counts incoming bytes against the expected total
 * and reports up to 60%; once all bytes have arrived, it either finishes (cached start) or sends
 * command 7 and enters state 2. sendShowZip then requests "Show.zip" and enters state 3, and
 * handleResponse parses the reply into the ShowInfo service and finishes. Each step resets the
 * shared timer, whose expiry fails the task with a message naming the state.
 */
package lorviDex.layout3;

import lorviDex.channel6.DataSource;
import lorviDex.protocol.ByteWriter;
import lorviDex.protocol.Bytes;
import lorviDex.protocol.Message;
import lorviDex.protocol.MessageHeader;
import lorviDex.protocol.ShowParser;
import lorviDex.session.Context;
import lorviDex.show.ShowInfo;
import lorviDex.source.ChannelMap;
import lorviDex.task.Task;
import lorviDex.timeout.TimeoutManager;
import lorviDex.timeout.Timeoutable;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class ShowLoader extends Task implements Timeoutable {

    private final Connection output;
    private final ReceiveBuffer source;
    
    /** Dataset to receive show file */
    DataSource<?> dataSet;
    /**
     * State
     * <ul>
     * <li>0: Idle
     * <li>1: Waiting for data (progress tracking)
     * <li>2: Data complete, ready to request the show file
     * <li>3: Show file requested, waiting for the response
     * </ul>
     */
    private int state = 0;
    /**
     * These hold the expected byte count, the bytes counted so far and the last progress value
     * reported, which is used to skip repeated reports.
     */
    private int totalBytes, bytesRead, lastPercent = 0;
    private boolean fromCache;
    private final TimeoutManager timer = new TimeoutManager(10000);
    
    ShowInfo showDisplay;
    
    public ShowLoader(Connection output, ReceiveBuffer source) {
        this.output = output;
        this.source = source;
        // Makes timer expiry call this task's timeout method.
        timer.listener = this;
    }
    
    @Override
    public void startCached(boolean fromCache) {
        this.fromCache = true;
        super.startCached(fromCache);
    }
    
    @Override
    public void start(Context dataSet) {
        this.fromCache = false;
        super.start(dataSet);
    }

    @Override
    public void run() {
        state = 1;
        timer.start();
        // The expected total is read once here, and onProgress compares the running count against
        // it.
        totalBytes = source.getData().size();
        
        // Command 14 and the command 22 and 21 requests go out only on a non-cached start; command
        // 6 goes out either way.
        if (!fromCache) {
            var n14 = Message.create((byte) 14);
            n14.payload = new byte[]{0, 0, 0, 0x02};
            output.send(n14.encode().toBytes());
        }
        var n6 = Message.create((byte) 6);
        n6.payload = new byte[]{0, 0, 0, 0x06};
        output.send(n6.encode().toBytes());
        
        if (!fromCache) {
            {
                var n5 = new Message();
                n5.header = new MessageHeader();
                n5.header.command = 22;
                var inputs = ChannelMap.columnsOf(dataSet.mixer);
                // The buffer holds the leading int plus one four-byte int per block, where blocks
                // is 31 plus each column's size times its width, matching the ints written below.
                int blocks = ChannelMap.computeSize(inputs);
                var mb = new ByteWriter((blocks<<2)+4);
                mb.writeInt(1);
                // Column entries are numbered consecutively from 34, column by column and channel
                // by channel, and the 31 trailing ints count from 3 to 33.
                int ix = 34;
                int cc = inputs.length;
                for (int i = 0; i < cc; i++) {
                    var col = inputs[i];
                    int colsiz = ChannelMap.sizeOfColumn(col);
                    for (int j = 0; j < col.width; j++) {
                        for (int b = 0; b < colsiz; b++) {
                            mb.writeInt(ix++);
                        }
                    }
                }
                ix = 3;
                for (int i = 0; i < 31; i++) {
                    mb.writeInt(ix++);
                }                
                n5.payload = mb.toBytes();
                output.send(n5.encode().toBytes());
            }
        
            var m21 = new Message();
            m21.header = new MessageHeader();
            m21.header.flags = 12;
            m21.header.command = 21;
            byte[] m21Data = {1, 0, 0, 0, 0, 1, 0, 16, 1, 0, 90, 0};
            m21.payload = Bytes.align(m21Data, m21Data.length);
            output.send(m21.encode().toBytes());
        }
        
        // If the inherited pendingFinish flag is set, the task finishes at once, returning to
        // state 0 with the timer stopped.
        if (pendingFinish) {
            finish();
        }
    }

    @Override
    public void abort() {
    }
    
    /**
     * Sends showZip name
     */
    public void sendShowZip() {
        // Does nothing unless all data has arrived and command 7 was sent (state 2).
        if (state == 2) {
            timer.reset();
            setProgress(60);
            state = 3;
            
            var m10 = new Message();
            m10.header = new MessageHeader();
            m10.header.command = 10;
            
            byte[] bytes = "Show.zip".getBytes(StandardCharsets.UTF_8);
            // The name is grown by one byte and aligned, then written after the four head bytes,
            // so the buffer size is that aligned length plus 4.
            bytes = Bytes.resize(bytes, bytes.length+1);
            bytes = Bytes.align(bytes, bytes.length);
            int id = bytes.length+4;
            var payload = new ByteWriter(id);
            byte[] head = new byte[] {(byte)0x80, 0x00, 0x00, 0x04};
            payload.write(head);
            payload.write(bytes);
            
            m10.payload = payload.toBytes();
            output.send(m10.encode().toBytes());
            
            var m12 = new Message();
            m12.header = new MessageHeader();
            m12.header.command = 12;
            byte[] m1c = {0, 0, 0, 0, 0, 0, (byte)0x0d, (byte)0xc1, 0, 0, 0, 0, 0, 0, (byte)0x0d, (byte)0xc1};
            m12.payload = m1c;
            output.send(m12.encode().toBytes());
        }
    }
    
    /** Parse and update dataset */
    public void handleResponse(Message n) {
        timer.reset();
        setProgress(95);
        
        // A parse failure skips all dataset changes but still finishes the task.
        var parser = new ShowParser(dataSet.mixer);
        try {
            var data = parser.parse(n.payload);
            var d = dataSet.services.get(ShowInfo.class);
            // Without a ShowInfo service, the parsed data is dropped.
            if (d!=null) {
                d.title = data.title;
                
                // The listener is removed while the scene list is rebuilt and added back
                // afterwards, so d is not notified for the clear or for each added scene.
                d.scenes.removeListener(d);
                d.scenes.clear();
                
                // Scene 0 is named "Init" and the parsed names become scenes 1 onward, so three
                // names give four scenes.
                var b = new ShowInfo.Scene(0);
                b.name.setValue("Init", null);
                d.scenes.add(b);
                
                for (int i = 0; i < data.names.size(); i++) {
                    b = new ShowInfo.Scene(i+1);
                    b.name.setValue(data.names.get(i), null);
                    d.scenes.add(b);
                }

                d.scenes.addListener(d);
                // data.states must hold at least as many values as d.states, or the indexing
                // throws.
                for (int i = 0; i < d.states.size(); i++) {
                    d.states.get(i).setValue(data.states[i], null);
                }
            }
        } catch (IOException ex) {
            // Unreadable show data leaves the dataset unchanged
        }
        finish();
    }
    
    @Override
    public void finish() {
        // Resetting the state turns later onProgress and sendShowZip calls into no-ops until run
        // starts again.
        state = 0;
        timer.stop();
        super.finish();
    }
    
    public void onProgress(int receivedBytes) {
        if (state != 1) return;
        timer.reset();
        bytesRead += receivedBytes;
        
        // Cap at 60% for this phase
        int newPercent = Math.min(60, (int)(((double)bytesRead / totalBytes) * 60));
        
        // For example, 500 of 1000 bytes gives 30; reporting only on change keeps setProgress from
        // repeating the same value.
        if (newPercent != lastPercent) {
            lastPercent = newPercent;
            setProgress(newPercent);
        }
        
        // A cached start ends here; otherwise command 7 is sent and state 2 waits for sendShowZip.
        if (bytesRead >= totalBytes && state == 1) {
            if (fromCache) {
                finish();
            } else {
                state = 2;
                var m7 = new Message();
                m7.header = new MessageHeader();
                m7.header.command = 7;
                m7.payload = new byte[]{0, 0, 0, 0x06};
                output.send(m7.encode().toBytes());
            }
        }
    }
    
    @Override
    public void timeout() {
        // State 0 gives an empty description.
        String msg = switch (state) {
            case 1 -> "data (" + bytesRead + "/" + totalBytes + ")";
            case 2 -> "show load prepare";
            case 3 -> "show load";
            default -> "";
        };
        fail("Timeout while waiting for " + msg);
    }
}
