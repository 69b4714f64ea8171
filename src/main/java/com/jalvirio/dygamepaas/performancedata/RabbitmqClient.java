/*
 * Publishes text messages to one fixed RabbitMQ exchange over one connection and channel. The
 * caller builds it with a host and port, calls setSessionParam to set the ids and the routing key,
 * then connect. publishMessage sends on that key, while publishStatus builds a key from a tag and
 * the ids. bConnecting records a successful connect and disconnect clears it; while it is unset,
 * publishing returns false.
 */
package com.jalvirio.dygamepaas.performancedata;

import android.util.Log;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.nio.charset.StandardCharsets;

public class RabbitmqClient {
    private final String EXCHANGE_NAME = "JALVIRIO-GAME";
    private final static String TAG = "RabbitmqClient";
    private final String m_serverIP;
    private final int m_serverPort;
    private String m_localId, m_remoteId;

    private boolean bConnecting = false;
    private boolean bInitSession = false;

    /**
     * Prefixes that setSessionParam extends with the remote and local ids.
     */
    private String QUEUE = "Monitor-QUEUE-";// queue name

    private String ROUTING_KEY = "Monitor-ROUTE-MOBILE_CARD-";// routing key
    private Connection connection = null;
    private Channel channel = null;

    private ConnectionFactory factory = null;

    public RabbitmqClient(String ip, int port) {
        this.m_serverIP = ip;
        this.m_serverPort = port;
        factory = new ConnectionFactory();
        factory.setHost(ip);
        factory.setUsername("admin");
        factory.setPassword("YOUR_RABBITMQ_PASSWORD");
        factory.setPort(port);
        bInitSession = false;
        bConnecting = false;
    }

    /**
     * Each call appends again, so a second call joins both suffixes; remote "r1" and local "l1"
     * give "Monitor-ROUTE-MOBILE_CARD-r1-l1".
     */
    public void setSessionParam(String localid, String remoteid) {
        bInitSession = true;
        m_localId = localid;
        m_remoteId = remoteid;
        QUEUE += (remoteid + "-" + localid);
        ROUTING_KEY += (remoteid + "-" + localid);
    }

    public boolean connect() {
        // Already connected: reports success without opening a new connection.
        if(bConnecting)
        {
            return true;
        }
        try {
            connection = factory.newConnection();
            channel = connection.createChannel();
        } catch (Exception e) {
            // Any failure in opening the connection or the channel returns false and leaves
            // bConnecting unset.
            return false;
        }
        bConnecting = true;
        return !(channel == null || connection == null);
    }

    /**
     * Errors while closing are ignored; the fields are cleared anyway, so connect can open a new
     * connection.
     */
    public void disconnect() {
        if (bConnecting) {
            try {
                channel.close();
                connection.close();
            } catch (Exception e) {
            }
            bConnecting = false;
            channel = null;
            connection = null;
        }
    }

    public boolean publishMessage(String str) {
        // Sending needs both a successful connect and setSessionParam. The message below is
        // printed only when the session is unset, not when the client is disconnected.
        if (bConnecting && bInitSession) {
            try {

                channel.basicPublish(EXCHANGE_NAME, ROUTING_KEY, null, str
                        .getBytes(StandardCharsets.UTF_8));
                return true;
            } catch (Exception e) {
                return false;
            }
        } else if(!bInitSession) {
            System.out.println("session not init");
        }
        return false;
    }

    /**
     * 状态上报
     *
     * @param tag 路由键前缀
     * @param message 上报内容
     * @return 是否发送成功
     */
    public boolean publishStatus(String tag, String message) {
        // Tag "Status" with remote "r1" and local "l1" gives "Status-r1-l1". The session flag is
        // not checked, so before setSessionParam the ids appear as "null".
        String key = tag + "-" + m_remoteId + "-" + m_localId;
        if (bConnecting) {
            try {
                channel.basicPublish(EXCHANGE_NAME, key, null, message.getBytes(StandardCharsets.UTF_8));
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            Log.e(TAG, "not Connected................");
            return false;
        }
    }

    public boolean bIsConnect() {
        return bConnecting;
    }
}
