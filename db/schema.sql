-- Schema of the epcs database: every table and sequence that the program's SQL uses.
-- Lower-case names, no foreign keys. Tables that the code reads "ORDER BY OID" or "SELECT OID"
-- from have an ordinary oid column (PostgreSQL 12 and later have no table OIDs).

CREATE SEQUENCE proc_id_seq;
CREATE SEQUENCE group_id_seq;
CREATE SEQUENCE test_case_id_seq;

-- login and catalogue
CREATE TABLE user_details (user_id varchar(64), user_name varchar(64), user_pwd varchar(64));
CREATE TABLE sim_details (sim_id integer, sim_name varchar(64));
CREATE TABLE lte_protocol_details (ptcl_id integer, ptcl_name varchar(64));
CREATE TABLE interface_details (intf_id integer, ptcl_id integer, sim_name varchar(64), port_number varchar(16));

-- back-end connections
CREATE TABLE server_config (
    oid bigserial, ptcl_id integer, intf_id integer, nick_name varchar(64), backend_ip_addr varchar(64),
    port_number varchar(16), profile_id integer, curr_client_ip_addr varchar(64), bsc_setup_profile_id integer,
    user_name varchar(64), pass_word varchar(64), binary_path varchar(256), core_binary varchar(256),
    sut_ip varchar(64), sut_recv_port varchar(16), sim_recv_port varchar(16), sim_send_port varchar(16),
    sut_name varchar(64), sctp_client varchar(8), one_click varchar(8), verbose_level varchar(32));

-- profiles (column order of profile_name_details and profile_params is fixed: positional inserts)
CREATE TABLE profile_name_details (ptcl_id integer, profile_id integer, profile_name varchar(128), profile_desc varchar(256), intf_id integer);
CREATE TABLE profile_params (profile_id integer, config_param_id integer, param_value varchar(256));
CREATE TABLE profile_config_param_master (
    config_param_id integer, ptcl_id integer, intf_id integer, config_param_name varchar(128) NOT NULL,
    config_param_type integer, config_param_sub_type integer, default_value varchar(256),
    control_type varchar(32), control_label varchar(64), control_range varchar(256), control_enable boolean);

-- message catalogue
CREATE TABLE default_msg_details (ptcl_id integer, msg_xsd_id integer, msg_name varchar(128) NOT NULL, msg_xsd text);

-- procedures written by Build
CREATE TABLE intf_ims_details (
    proc_id integer, ptcl_id integer, group_id integer, user_id varchar(64), proc_name varchar(256),
    proc_desc varchar(256), backendname varchar(64), proc_timer integer, proc_category integer,
    proc_access integer, stat_collection_freq integer, transport_type integer, activity_refresh_time integer,
    isup_variance integer, sip_msg_list_type integer, assoc_id integer, profile_id integer, nas_count integer,
    creation_date timestamp, predefined_scen boolean, log_status boolean, rand_check boolean,
    trace_status boolean, activity_status boolean, statistics_status boolean, nas_detail boolean);
CREATE TABLE group_master (group_id integer, group_desc varchar(256));
CREATE TABLE test_case_details (test_case_id integer, procedure_id integer);
CREATE TABLE execution_message_sequences (
    proc_id integer, msg_seq_no integer, msg_xsd_id integer, msg_category integer, msg_type integer,
    msg_wait_time integer, pkg_id integer, msg_id integer, xml_message text, from_address varchar(64),
    to_address varchar(64), apply_exception varchar(8), excpt_msg varchar(8), comp_type varchar(8));
CREATE TABLE error_sequence_msg_details (
    proc_id integer, msg_seq_no integer, exception_msg_id integer, excpt_msg_seq_no integer, excepetion_msg_xsd text);
CREATE TABLE testcase_exe_details (
    proc_id integer, no_calls integer, time_duration integer, call_type integer,
    source_from varchar(64), source_to varchar(64), destination_from varchar(64), destination_to varchar(64),
    imsi varchar(64), enodeb_id varchar(64), teid varchar(64), no_of_ue varchar(64), smc_reroute_mo boolean,
    basic_cid integer, pm_cid integer, sm_cid integer);
CREATE TABLE exe_rate_details (proc_id integer, start_bhca_bhcc bigint, end_bhca_bhcc bigint, time_duration bigint);
CREATE VIEW t23_traffic_model_details AS SELECT proc_id AS scen_id, time_duration FROM exe_rate_details;

-- results, written by the back end
CREATE TABLE execution_history (
    exec_id integer, proc_id integer, scen_id integer, exec_start_time timestamp, exec_end_time timestamp,
    scen_exec_status integer, failure_code integer, failure_desc varchar(256));
CREATE TABLE message_log_master (
    msg_log_id integer, exec_id integer, msg_name varchar(128), msg_direction integer, from_address varchar(64),
    to_address varchar(64), send_receive_time timestamp, msg_error_code integer, msg_text_dump text,
    msg_hex_dump text, err_desc text);
CREATE TABLE message_log_details (oid bigserial, msg_log_id integer, param_name varchar(128), param_value text, param_exp_value text);
CREATE TABLE message_statistics_master (ptcl_id integer, msg_event_id integer, msg_event_name varchar(128), msg_event_name_desc varchar(256), stat_grp_id integer);
CREATE TABLE message_statistics_details (exec_id integer, ptcl_id integer, msg_event_id integer, msg_event_count bigint, exec_record_time timestamp);
CREATE TABLE msg_statistics_group_master (stat_grp_id integer, ptcl_id integer, stat_grp_name varchar(128));
CREATE TABLE t26_call_model_exe_history_dtl (call_model_exe_id integer, scen_execution_id integer);
CREATE TABLE t13_megaco_msg_filter_info (msg_log_id integer, terminationid varchar(64));
CREATE TABLE t35_rtp_stats (
    exec_id integer, rtp_port_no integer, tctp_port_no integer, src_ip_address varchar(64), dest_ip_address varchar(64),
    ssrc integer, payload_type integer, packets_sent integer, bytes_sent integer, no_packets_received integer,
    no_packets_discarded integer, init_seq_no_sent integer, highest_seq_no_sent integer, no_peer_ssrc integer,
    total_pkt_counts_all_sr integer, total_pkt_counts_all_rr integer);
CREATE TABLE ate_execute_details (testresult_id integer, exec_id integer, scen_id integer, proc_id integer);

-- file store
CREATE TABLE ate_testcase (
    testcase_id serial, user_id varchar(64), filename varchar(256), access_right varchar(4), validation_flag varchar(8),
    ate_version varchar(32), file_size varchar(32), file_content bytea, creation_date timestamp, last_modified timestamp);
CREATE TABLE ate_testresult (
    testresult_id serial, user_id varchar(64), filename varchar(256), access_right varchar(4), ate_version varchar(32),
    file_size varchar(32), file_content bytea, file_index integer, creation_date timestamp, executed_time varchar(32));
CREATE TABLE ate_batchfile (
    batchfile_id serial, user_id varchar(64), filename varchar(256), access_right varchar(4), ate_version varchar(32),
    file_size varchar(32), file_content bytea, creation_date timestamp, last_modified timestamp);
