-- Seed data of the epcs database: a user to log in with, the simulator catalogue, one back-end
-- connection on 127.0.0.1 (the back-end stand-in), a profile and a few messages of UE/EnodeB.

INSERT INTO user_details VALUES ('epc', 'EPC User', 'epc123');

INSERT INTO lte_protocol_details VALUES
 (1, 'S1AP'), (2, 'GTPV2'), (3, 'PMIP'), (4, 'GTPV1_ROAMING'), (5, 'SGsAP_SRVCC'), (6, 'S101'),
 (7, 'SLs'), (8, 'DSMIPv6'), (9, 'SBc'), (10, 'S102'), (11, 'M3AP'), (12, 'LI'), (13, 'v6DSMIP'),
 (14, 'SLg'), (15, 'Sgmb'), (16, 'NG1AP'), (17, 'NGAP'), (18, 'HTTP2');

INSERT INTO sim_details VALUES
 (1, 'UE/EnodeB'), (2, 'S-GW'), (3, 'P-GW'), (4, 'MME'), (5, 'PreR8SGSN'), (6, 'MAG'), (7, 'MSCServer'),
 (8, 'R8SGSN'), (9, 'HRPD'), (10, 'E_SMLC'), (11, 'ePDG'), (12, 'CBC'), (13, 'ONExCSIWS'), (14, 'MCE'),
 (15, 'LIADMF'), (16, 'DSMIP'), (17, 'E_GMLC'), (18, 'BMSC'), (19, 'NGNB'), (20, 'AMF/SMF'), (21, 'gNB');

-- port_number: the default FE (back-end) port that Add Connection proposes (at most 32767); the
-- back-end stand-in listens on 6001.
INSERT INTO interface_details VALUES
 (1, 1, 'UE/EnodeB', '6001'), (2, 2, 'S-GW', '6001'), (3, 2, 'P-GW', '6001'), (4, 2, 'MME', '6001'),
 (5, 4, 'PreR8SGSN', '6001'), (6, 3, 'MAG', '6001'), (7, 5, 'MSCServer', '6001'), (8, 2, 'R8SGSN', '6001'),
 (9, 6, 'HRPD', '6001'), (10, 7, 'E_SMLC', '6001'), (11, 8, 'ePDG', '6001'), (12, 9, 'CBC', '6001'),
 (13, 10, 'ONExCSIWS', '6001'), (14, 11, 'MCE', '6001'), (15, 12, 'LIADMF', '6001'), (16, 13, 'DSMIP', '6001'),
 (17, 14, 'E_GMLC', '6001'), (18, 15, 'BMSC', '6001'), (19, 16, 'NGNB', '6001'), (20, 18, 'AMF/SMF', '6001'),
 (21, 17, 'gNB', '6001');

-- ENB_SIM: the back-end stand-in (java stubs/BackendStub.java) on 127.0.0.1:6001.
-- ENB_ONECLICK: the same back end, started over telnet on 127.0.0.1:23 (java stubs/TelnetHostStub.java).
INSERT INTO server_config (ptcl_id, intf_id, nick_name, backend_ip_addr, port_number, profile_id, curr_client_ip_addr,
    bsc_setup_profile_id, user_name, pass_word, binary_path, core_binary, sut_ip, sut_recv_port, sim_recv_port,
    sim_send_port, sut_name, sctp_client, one_click, verbose_level) VALUES
 (1, 1, 'ENB_SIM', '127.0.0.1', '6001', 9, '127.0.0.1', 0, '', '', '', '', '127.0.0.1', '36412', '36412', '36413',
  '--mme-sut', '0', '0', '--info'),
 (1, 1, 'ENB_ONECLICK', '127.0.0.1', '6001', 9, '127.0.0.1', 0, 'sim', 'sim', '/opt/sim', 'enb_core', '127.0.0.1',
  '36412', '36412', '36413', '--mme-sut', '0', '1', '--info');

INSERT INTO profile_name_details VALUES (1, 9, 'ENB_Default', 'Default eNodeB profile', 1);

INSERT INTO profile_config_param_master VALUES
 (1, 1, 1, 'Number of UEs', 1, 0, '10', 'text', 'General Configuration', '1-1000', true),
 (2, 1, 1, 'eNB ID', 1, 0, '1', 'text', 'NE', '1-65535', true),
 (3, 1, 1, 'Response Timer', 1, 0, '5', 'text', 'Timer', '1-60', true);

INSERT INTO profile_params VALUES (9, 1, '10'), (9, 2, '1'), (9, 3, '5');

INSERT INTO default_msg_details VALUES
 (1, 101, 'S1_SETUP_REQUEST', '<xs:schema xmlns:xs="http://www.w3.org/2001/XMLSchema"><xs:element name="S1_SETUP_REQUEST"><xs:complexType><xs:sequence><xs:element name="Global_ENB_ID" type="xs:integer" default="1"/><xs:element name="ENB_Name" type="xs:string" default="enb1"/></xs:sequence></xs:complexType></xs:element></xs:schema>'),
 (1, 102, 'S1_SETUP_RESPONSE', '<xs:schema xmlns:xs="http://www.w3.org/2001/XMLSchema"><xs:element name="S1_SETUP_RESPONSE"><xs:complexType><xs:sequence><xs:element name="MME_Name" type="xs:string" default="mme1"/><xs:element name="Relative_MME_Capacity" type="xs:integer" default="255"/></xs:sequence></xs:complexType></xs:element></xs:schema>'),
 (1, 103, 'PAGING', '<xs:schema xmlns:xs="http://www.w3.org/2001/XMLSchema"><xs:element name="PAGING"><xs:complexType><xs:sequence><xs:element name="UE_Identity_Index" type="xs:integer" default="0"/><xs:element name="CN_Domain" type="xs:string" default="ps"/></xs:sequence></xs:complexType></xs:element></xs:schema>'),
 (1, 104, 'UE_CONTEXT_RELEASE_COMMAND', '<xs:schema xmlns:xs="http://www.w3.org/2001/XMLSchema"><xs:element name="UE_CONTEXT_RELEASE_COMMAND"><xs:complexType><xs:sequence><xs:element name="MME_UE_S1AP_ID" type="xs:integer" default="1"/><xs:element name="Cause" type="xs:integer" default="0" maxOccurs="4"/></xs:sequence></xs:complexType></xs:element></xs:schema>');

-- BMSC (protocol 15, Sgmb): a message for the data nodes of a chart whose SUT is an MBMS-GW.
INSERT INTO default_msg_details VALUES
 (15, 301, 'RE_AUTH_REQUEST', '<xs:schema xmlns:xs="http://www.w3.org/2001/XMLSchema"><xs:element name="RE_AUTH_REQUEST"><xs:complexType><xs:sequence><xs:element name="TMGI" type="xs:string" default="000001"/><xs:element name="MBMS_StartStop_Indication" type="xs:integer" default="0"/></xs:sequence></xs:complexType></xs:element></xs:schema>');

-- DSMIP: the terminating procedures (the Terminating Procedure dialog lists protocol 13) run on
-- DSMIP_SIM, the back-end stand-in. One terminating procedure, stored as Build stores one.
INSERT INTO server_config (ptcl_id, intf_id, nick_name, backend_ip_addr, port_number, profile_id, curr_client_ip_addr,
    bsc_setup_profile_id, user_name, pass_word, binary_path, core_binary, sut_ip, sut_recv_port, sim_recv_port,
    sim_send_port, sut_name, sctp_client, one_click, verbose_level) VALUES
 (13, 16, 'DSMIP_SIM', '127.0.0.1', '6001', 10, '127.0.0.1', 0, '', '', '', '', '127.0.0.1', '5436', '5436', '5437',
  '--pgw-sut', '0', '0', '--info');

INSERT INTO profile_name_details VALUES (13, 10, 'DSMIP_Default', 'Default DSMIP profile', 16);

INSERT INTO default_msg_details VALUES
 (13, 201, 'BINDING_UPDATE', '<xs:schema xmlns:xs="http://www.w3.org/2001/XMLSchema"><xs:element name="BINDING_UPDATE"><xs:complexType><xs:sequence><xs:element name="Home_Address" type="xs:string" default="2001:db8::1"/><xs:element name="Lifetime" type="xs:integer" default="3600"/></xs:sequence></xs:complexType></xs:element></xs:schema>'),
 (13, 202, 'BINDING_ACK', '<xs:schema xmlns:xs="http://www.w3.org/2001/XMLSchema"><xs:element name="BINDING_ACK"><xs:complexType><xs:sequence><xs:element name="Status" type="xs:integer" default="0"/></xs:sequence></xs:complexType></xs:element></xs:schema>');

INSERT INTO intf_ims_details (proc_id, ptcl_id, group_id, user_id, proc_name, proc_desc, backendname, proc_timer,
    proc_category, proc_access, stat_collection_freq, transport_type, activity_refresh_time, isup_variance,
    sip_msg_list_type, assoc_id, profile_id, nas_count, creation_date, predefined_scen, log_status, rand_check,
    trace_status, activity_status, statistics_status, nas_detail) VALUES
 (nextval('proc_id_seq'), 13, 1, 'epc', 'DSMIP_Terminating', 'null', 'DSMIP_SIM', 60, 1, 3, 1, 0, 0, 0, 1, 0, 10, 0,
  now(), false, false, false, false, false, true, false);
INSERT INTO execution_message_sequences VALUES
 (currval('proc_id_seq'), 1, 201, 1, 2, 0, 1, 201, ' <BINDING_UPDATE><Home_Address>2001:db8::1</Home_Address><Lifetime>3600</Lifetime></BINDING_UPDATE>',
  ' P-GW', ' DSMIP', '0', '0', '1'),
 (currval('proc_id_seq'), 2, 202, 1, 1, 0, 1, 202, ' <BINDING_ACK><Status>0</Status></BINDING_ACK>', ' DSMIP', ' P-GW', '0', '0', '1');
INSERT INTO testcase_exe_details (proc_id, no_calls, time_duration, call_type, source_from, source_to, destination_from,
    destination_to, imsi, enodeb_id, teid, no_of_ue, smc_reroute_mo) VALUES
 (currval('proc_id_seq'), 1, 60, 1, '0', '0', '0', '0', '0', '0', '0', '0', false);

-- Message statistics of UE/EnodeB (protocol 1): a "Sent" and a "Received" event per seeded message
-- type, which the back end counts per execution in message_statistics_details. The first group
-- holds four events: Message Statistical View shows the first group's four events in its two
-- total tables and the later groups in its main table.
INSERT INTO msg_statistics_group_master VALUES (1, 1, 'S1 Setup'), (2, 1, 'Paging');
INSERT INTO message_statistics_master VALUES
 (1, 1, 'S1_SETUP_REQUEST Sent', 'S1_SETUP_REQUEST messages sent', 1),
 (1, 2, 'S1_SETUP_REQUEST Received', 'S1_SETUP_REQUEST messages received', 1),
 (1, 3, 'S1_SETUP_RESPONSE Sent', 'S1_SETUP_RESPONSE messages sent', 1),
 (1, 4, 'S1_SETUP_RESPONSE Received', 'S1_SETUP_RESPONSE messages received', 1),
 (1, 5, 'PAGING Sent', 'PAGING messages sent', 2),
 (1, 6, 'PAGING Received', 'PAGING messages received', 2);
